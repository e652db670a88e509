package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Youdao open translate API (fanyi.youdao.com/openapi.do, type=data, doctype=json) answered
 * from the word file stubs/data/dictionary/words.txt: errorCode 0 with the word's phonetic,
 * explanations, translation and web entries; 50 for a key that does not belong to its keyfrom; 60
 * for a word the file does not hold.
 */
final class DictionaryApi {

    private DictionaryApi() {
    }

    static String openapi(Map<String, String> params) throws Exception {
        String query = params.getOrDefault("q", "").trim();
        String key = params.getOrDefault("key", "");
        String keyfrom = params.getOrDefault("keyfrom", "");
        JSONObject answer = new JSONObject().put("query", query);
        if (!key.startsWith("YOUR_API_KEY_") || !keyfrom.equals("YOUR_KEYFROM_" + key.substring("YOUR_API_KEY_".length()))) {
            return answer.put("errorCode", 50).toString();
        }
        for (String line : LocalApiServer.data("dictionary/words.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (line.startsWith("#") || f.length < 4 || !f[0].equalsIgnoreCase(query)) {
                continue;
            }
            answer.put("errorCode", 0);
            answer.put("translation", new JSONArray().put(f[3]));
            JSONObject basic = new JSONObject().put("explains", new JSONArray(java.util.Arrays.asList(f[2].split(";"))));
            if (!f[1].isEmpty()) {
                basic.put("phonetic", f[1]);
            }
            answer.put("basic", basic);
            JSONArray web = new JSONArray();
            for (int i = 4; i < f.length; i++) {
                String[] entry = f[i].split("=", 2);
                web.put(new JSONObject().put("key", entry[0]).put("value", new JSONArray(java.util.Arrays.asList(entry[1].split(",")))));
            }
            if (web.length() > 0) {
                answer.put("web", web);
            }
            return answer.toString();
        }
        return answer.put("errorCode", 60).toString();
    }
}
