package stubserver;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reading for the movie, lottery and Dianping APIs: rows of a tab-separated data file under
 * stubs/data ('#' lines are comments) and the app's own settings file, which holds the API keys
 * these services accept.
 */
final class ApiData {

    private ApiData() {
    }

    static List<String[]> rows(String name) throws IOException {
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
        settings.load(new StringReader(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src", "main", "assets", "helpr.properties")), "UTF-8")));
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
}
