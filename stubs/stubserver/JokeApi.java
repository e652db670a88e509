package stubserver;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe joke API: GET japi.juhe.cn/joke/content/text.from?key=..&page=..&pagesize=.. answers
 * page "page" (from 1) of the rows of stubs/data/joke/jokes.tsv, pagesize a page, for the key
 * that the app's settings hold as JOKE_API_DOMAIN.
 */
final class JokeApi {

    private JokeApi() {
    }

    static String text(Map<String, String> params) throws Exception {
        JSONObject answer = new JSONObject();
        if (!params.getOrDefault("key", "").equals(ApiData.setting("JOKE_API_DOMAIN"))) {
            return answer.put("error_code", 10001).put("reason", "错误的请求KEY").put("result", JSONObject.NULL).toString();
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("pagesize", "20"));
        List<String[]> rows = ApiData.rows("joke/jokes.tsv");
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            data.put(new JSONObject().put("content", rows.get(i)[1]).put("updatetime", rows.get(i)[0])
                    .put("hashId", Integer.toHexString(rows.get(i)[1].hashCode())));
        }
        return answer.put("error_code", 0).put("reason", "Success").put("result", new JSONObject().put("data", data)).toString();
    }
}
