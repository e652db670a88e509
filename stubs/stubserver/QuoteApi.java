package stubserver;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The daily quotes: GET download.dailyquotes.example/quotes/quotes.json answers
 * {"quotes":[{content, date, from, pic}, ...]}, the quotes of the last ten days, today's first.
 * stubs/data/quotes/quotes.tsv gives one quote a day in turn.
 */
final class QuoteApi {

    private QuoteApi() {
    }

    static String quotes(Map<String, String> params) throws Exception {
        List<String[]> rows = ApiData.rows("quotes/quotes.tsv");
        JSONArray quotes = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 10; i++) {
            LocalDate day = today.minusDays(i);
            String[] row = rows.get((int) Math.floorMod(day.toEpochDay(), (long) rows.size()));
            quotes.put(new JSONObject().put("content", row[0]).put("from", row[1]).put("pic", row[2])
                    .put("date", day.toString()));
        }
        return new JSONObject().put("quotes", quotes).toString();
    }
}
