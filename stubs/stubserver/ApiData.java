package stubserver;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * What the APIs share: rows of a tab-separated data file under stubs/data ('#' lines are
 * comments; the map search stand-in reads its place table with it too), the app's own settings
 * file, which holds the API keys these services accept, the distance between two points and the
 * solid-colour pictures the answers link.
 */
public final class ApiData {

    private ApiData() {
    }

    public static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : LocalApiServer.data(name).split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    /** A value of src/main/assets/helpr.properties, or null. */
    static String setting(String name) throws IOException {
        Properties settings = new Properties();
        settings.load(new StringReader(new String(Files.readAllBytes(
                Paths.get("src", "main", "assets", "helpr.properties")), "UTF-8")));
        return settings.getProperty(name);
    }

    /** Great-circle distance in metres between two points given in degrees. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
    }

    /** A picture of one colour (0xRRGGBB) in the given format ("jpg", "png"). */
    static byte[] picture(int width, int height, int colour, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(colour));
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
