/*
 * Answers rate quotes from a fixed data file, each stamped with today's date, so unlike the real
 * quotes they never change.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe RMB quote API (web.juhe.cn:8080/finance/exchange/rmbquot?key=..) answered from the rate
 * table stubs/data/exchange/rates.txt, one "dataN" object per currency, dated today.
 */
final class ExchangeApi {

    private ExchangeApi() {
    }

    static String rmbquot(Map<String, String> params) throws Exception {
        if (!LookupsApi.keyMatches(params, "EXCHANGE_API_KEY")) {
            return LookupsApi.error(10001, "错误的请求KEY");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject quotes = new JSONObject();
        int n = 0;
        for (String line : LocalApiServer.data("exchange/rates.txt").split("\n")) {
            String[] f = line.split("\\|");
            if (line.startsWith("#") || f.length < 6) {
                continue;
            }
            quotes.put("data" + (++n), new JSONObject().put("name", f[0]).put("fBuyPri", f[1]).put("mBuyPri", f[2])
                    .put("fSellPri", f[3]).put("mSellPri", f[4]).put("bankConversionPri", f[5]).put("date", today));
        }
        return new JSONObject().put("resultcode", "200").put("reason", "SUCCESSED!").put("result", new JSONArray().put(quotes))
                .put("error_code", 0).toString();
    }
}
