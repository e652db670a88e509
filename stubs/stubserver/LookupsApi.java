package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe lookups the app calls (ID card, phone number place, nearby fuel prices), answered in
 * juhe's JSON shape from the request and the tables under stubs/data/lookups.
 */
final class LookupsApi {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private LookupsApi() {
    }

    /** GET apis.juhe.cn/idcard/index?key=..&cardno=..: region, birthday and sex from the digits. */
    static String idCard(Map<String, String> params) throws Exception {
        if (!keyMatches(params, "IDCARDNO_API_KEY")) {
            return error(10001, "错误的请求KEY");
        }
        String no = params.getOrDefault("cardno", "").trim().toUpperCase();
        String birth;
        int sexDigit;
        if (no.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (no.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CODES.charAt(sum % 11) != no.charAt(17)) {
                return error(203803, "身份证号码校验位错误");
            }
            birth = no.substring(6, 14);
            sexDigit = no.charAt(16) - '0';
        } else if (no.matches("\\d{15}")) {
            birth = "19" + no.substring(6, 12);
            sexDigit = no.charAt(14) - '0';
        } else {
            return error(203802, "身份证号码格式错误");
        }
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return error(203802, "身份证号码格式错误");
        }
        Map<String, String> regions = table("idcard_regions.tsv", 1);
        String code = no.substring(0, 6);
        String province = regions.get(code.substring(0, 2) + "0000");
        if (province == null) {
            return error(203804, "查询无结果");
        }
        StringBuilder area = new StringBuilder(province);
        String city = regions.get(code.substring(0, 4) + "00");
        if (city != null && !code.endsWith("0000")) {
            area.append(city);
        }
        String county = regions.get(code);
        if (county != null && !code.endsWith("00")) {
            area.append(county);
        }
        JSONObject result = new JSONObject();
        result.put("area", area.toString());
        result.put("sex", sexDigit % 2 == 1 ? "男" : "女");
        result.put("birthday", birth.substring(0, 4) + "年" + birth.substring(4, 6) + "月" + birth.substring(6) + "日");
        result.put("verify", "");
        return success(result);
    }

    /** GET apis.juhe.cn/mobile/get?phone=..&key=..: carrier by the first three digits, place by the first seven. */
    static String mobile(Map<String, String> params) throws Exception {
        if (!keyMatches(params, "PHONENUMBERPLACE_API_KEY")) {
            return error(10001, "错误的请求KEY");
        }
        String phone = params.getOrDefault("phone", "").replaceAll("[^0-9]", "");
        if (phone.length() == 13 && phone.startsWith("86")) {
            phone = phone.substring(2);
        }
        if (phone.length() < 7) {
            return error(201102, "错误的手机号码");
        }
        String[] carrier = row("mobile_carriers.tsv", phone.substring(0, 3));
        String[] place = row("mobile_prefixes.tsv", phone.substring(0, 7));
        if (carrier == null || place == null) {
            return error(201103, "查询无结果");
        }
        JSONObject result = new JSONObject();
        result.put("province", place[1]);
        result.put("city", place[2]);
        result.put("areacode", place[3]);
        result.put("zip", place[4]);
        result.put("company", carrier[1]);
        result.put("card", carrier[2]);
        return success(result);
    }

    /** GET apis.juhe.cn/oil/local?key=..&lon=..&lat=..&r=..: the stations within r metres. */
    static String oil(Map<String, String> params) throws Exception {
        if (!keyMatches(params, "OIL_API_KEY")) {
            return error(10001, "错误的请求KEY");
        }
        double lon = Double.parseDouble(params.get("lon"));
        double lat = Double.parseDouble(params.get("lat"));
        int radius = params.containsKey("r") ? Integer.parseInt(params.get("r")) : 3000;
        JSONArray data = new JSONArray();
        for (String[] s : ApiData.rows("lookups/oil_stations.tsv")) {
            double slon = Double.parseDouble(s[6]);
            double slat = Double.parseDouble(s[7]);
            int distance = (int) Math.round(ApiData.distance(lat, lon, slat, slon));
            if (distance > radius) {
                continue;
            }
            JSONObject station = new JSONObject();
            station.put("id", String.valueOf(data.length() + 1));
            station.put("name", s[0]);
            station.put("brandname", s[1]);
            station.put("type", s[2]);
            station.put("area", s[3]);
            station.put("areaname", s[4]);
            station.put("address", s[5]);
            station.put("lon", s[6]);
            station.put("lat", s[7]);
            station.put("position", s[6] + "," + s[7]);
            station.put("price", new JSONObject().put("E90", s[8]).put("E93", s[9]).put("E97", s[10]).put("E0", s[11]));
            station.put("gastprice", new JSONObject().put("90#", s[8]).put("93#", s[9]).put("97#", s[10]).put("0#车柴", s[11]));
            station.put("discount", s[12]);
            station.put("exhaust", s[13]);
            station.put("fwlsmc", s[14]);
            station.put("distance", distance);
            data.put(station);
        }
        JSONObject page = new JSONObject().put("pnums", 20).put("current", 1).put("allcount", data.length());
        return success(new JSONObject().put("data", data).put("pageinfo", page));
    }

    /** The key sent must be the one the app's settings file gives under that name. */
    static boolean keyMatches(Map<String, String> params, String name) throws Exception {
        String key = ApiData.setting(name);
        return key != null && key.equals(params.get("key"));
    }

    static String success(JSONObject result) throws Exception {
        return new JSONObject().put("resultcode", "200").put("reason", "Return Successd!").put("result", result)
                .put("error_code", 0).toString();
    }

    static String error(int code, String reason) throws Exception {
        return new JSONObject().put("resultcode", String.valueOf(code / 1000)).put("reason", reason)
                .put("result", JSONObject.NULL).put("error_code", code).toString();
    }

    static String[] row(String file, String firstColumn) throws Exception {
        for (String[] r : ApiData.rows("lookups/" + file)) {
            if (r[0].equals(firstColumn)) {
                return r;
            }
        }
        return null;
    }

    static Map<String, String> table(String file, int column) throws Exception {
        Map<String, String> map = new java.util.HashMap<>();
        for (String[] r : ApiData.rows("lookups/" + file)) {
            map.put(r[0], r[column]);
        }
        return map;
    }
}
