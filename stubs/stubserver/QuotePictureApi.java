package stubserver;

import java.util.Map;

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
                return ApiData.picture(320, 200, name.hashCode() & 0xffffff, "jpg");
            }
        }
        return null;
    }
}
