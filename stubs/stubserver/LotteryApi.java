package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe lottery API (v.juhe.cn/lottery/...): the lottery list (lolist.php) and a lottery's
 * draws (query): with a date the draws of that day, without one the latest draw. Answers come
 * from stubs/data/lottery (lotteries, draws); a key other than the app's LOTTERY_API_KEY is
 * refused as juhe does.
 */
final class LotteryApi implements LocalApiServer.Api {

    private final boolean list;

    LotteryApi(boolean list) {
        this.list = list;
    }

    @Override
    public String answer(Map<String, String> params) throws Exception {
        JSONObject answer = new JSONObject();
        String key = ApiData.setting("LOTTERY_API_KEY");
        if (key == null || !key.equals(params.get("key"))) {
            return answer.put("reason", "错误的请求KEY").put("result", JSONObject.NULL).put("error_code", 10001).toString();
        }
        JSONArray result = new JSONArray();
        if (list) {
            for (String[] row : ApiData.rows("lottery/lotteries.tsv")) {
                result.put(new JSONObject().put("lotteryId", row[0]).put("lottery", row[1]).put("lotp", row[2]));
            }
        } else {
            String name = null;
            for (String[] row : ApiData.rows("lottery/lotteries.tsv")) {
                if (row[0].equals(params.get("lotteryid"))) {
                    name = row[1];
                }
            }
            if (name == null) {
                return answer.put("reason", "彩票ID错误").put("result", JSONObject.NULL).put("error_code", 22301).toString();
            }
            String date = params.get("date");
            JSONObject latest = null;
            for (String[] row : ApiData.rows("lottery/draws.tsv")) {
                if (!row[0].equals(params.get("lotteryid"))) {
                    continue;
                }
                JSONObject draw = new JSONObject().put("lottery", name).put("lottery_no", row[1])
                        .put("lottery_time", row[2]).put("lottery_nums", row[3]);
                if (date == null) {
                    if (latest == null || row[2].compareTo(latest.getString("lottery_time")) > 0) {
                        latest = draw;
                    }
                } else if (row[2].startsWith(date)) {
                    result.put(draw);
                }
            }
            if (latest != null) {
                result.put(latest);
            }
        }
        return answer.put("reason", "查询成功").put("result", result).put("error_code", 0).toString();
    }
}
