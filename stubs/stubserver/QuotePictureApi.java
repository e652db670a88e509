package stubserver;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The daily quotes' pictures: GET download.dailyquotes.example/quotes/pics/NAME answers, for a
 * picture named in stubs/data/quotes/quotes.tsv, a JPEG in a colour drawn from its name.
 */
final class QuotePictureApi implements LocalApiServer.BinaryApi {

    public String contentType() {
        return "image/jpeg";
    }

    public byte[] bytes(Map<String, String> params) throws Exception {
        String name = params.get("path").substring(params.get("path").lastIndexOf('/') + 1);
        for (String[] row : ApiData.rows("quotes/quotes.tsv")) {
            if (row[2].equals(name)) {
                BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
                Graphics g = image.getGraphics();
                g.setColor(new Color(name.hashCode() & 0xffffff));
                g.fillRect(0, 0, 320, 200);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                return out.toByteArray();
            }
        }
        return null;
    }
}
