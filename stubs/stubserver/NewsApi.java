package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The daily reading list: GET download.example/reader/<yyyyMMdd>.json answers a bare JSON array
 * of {title, icon, link, type}, the articles of stubs/data/news/articles.tsv listed on that
 * date's weekday. Another path, or a date that is none, gets 404.
 */
final class NewsApi {

    private NewsApi() {
    }

    static String reader(Map<String, String> params) throws Exception {
        String name = params.get("path").substring("/reader/".length());
        if (!name.matches("\\d{8}\\.json")) {
            return null;
        }
        LocalDate date;
        try {
            date = LocalDate.parse(name.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return null;
        }
        JSONArray list = new JSONArray();
        for (String[] row : ApiData.rows("news/articles.tsv")) {
            if (Integer.parseInt(row[0]) == date.getDayOfWeek().getValue()) {
                list.put(new JSONObject().put("title", row[2]).put("type", row[1]).put("icon", row[3] + ".png")
                        .put("link", "http://download.example/reader/articles/" + row[3] + ".html"));
            }
        }
        return list.toString();
    }
}
