package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The traffic violation lookup (v.juhe.cn/wz/...), from the files under stubs/data/violation:
 * citys answers the provinces and cities with each city's rule for the engine, class (VIN) and
 * registration numbers (cities.tsv); hpzl the car types (car_types.tsv); query the violations of
 * a plate in a city (records.tsv joined with acts.tsv for the act, points and fine), after the
 * numbers the city needs are checked against the car on file (cars.tsv: the last n characters, or
 * all when the rule's length is 0). Every call needs a key.
 */
final class ViolationApi implements LocalApiServer.Api {

    private final String path;

    ViolationApi(String path) {
        this.path = path;
    }

    @Override
    public String answer(Map<String, String> params) throws Exception {
        String key = params.get("key");
        if (key == null || key.isEmpty() || key.equals("null")) {
            return error(10001, "错误的请求KEY");
        }
        if (path.equals("citys")) {
            return ok(cities(params.get("province")));
        }
        if (path.equals("hpzl")) {
            JSONArray types = new JSONArray();
            for (String[] row : ApiData.rows("violation/car_types.tsv")) {
                types.put(new JSONObject().put("id", row[0]).put("car", row[1]));
            }
            return ok(types);
        }
        return query(params);
    }

    private static JSONObject cities(String onlyProvince) throws Exception {
        JSONObject result = new JSONObject();
        for (String[] row : ApiData.rows("violation/cities.tsv")) {
            if (onlyProvince != null && !onlyProvince.equals(row[0])) {
                continue;
            }
            if (!result.has(row[0])) {
                result.put(row[0], new JSONObject().put("province", row[1]).put("province_code", row[0]).put("citys", new JSONArray()));
            }
            result.getJSONObject(row[0]).getJSONArray("citys").put(new JSONObject().put("city_name", row[2]).put("city_code", row[3])
                    .put("abbr", row[4]).put("engine", row[5]).put("engineno", row[6]).put("class", row[7]).put("classno", row[8])
                    .put("regist", row[9]).put("registno", row[10]));
        }
        return result;
    }

    private static String query(Map<String, String> params) throws Exception {
        String plate = params.get("hphm"), cityCode = params.get("city");
        String[] city = null;
        for (String[] row : ApiData.rows("violation/cities.tsv")) {
            if (row[3].equals(cityCode)) {
                city = row;
            }
        }
        if (city == null) {
            return error(203603, "暂不支持该城市");
        }
        if (plate == null || plate.length() != 7) {
            return error(203604, "车牌号错误");
        }
        String[] car = null;
        for (String[] row : ApiData.rows("violation/cars.tsv")) {
            if (row[0].equals(plate)) {
                car = row;
            }
        }
        // engine, class and regist: flag at column 5/7/9 of the city, length after it; number at
        // column 2/3/4 of the car.
        String[] names = {"engineno", "classno", "registno"};
        for (int i = 0; i < 3; i++) {
            if (!city[5 + 2 * i].equals("1")) {
                continue;
            }
            String given = params.get(names[i]);
            int length = Integer.parseInt(city[6 + 2 * i]);
            if (given == null || given.isEmpty() || (length > 0 && given.length() != length)) {
                return error(203605, "请输入" + names[i]);
            }
            if (car != null) {
                String onFile = car.length > 2 + i ? car[2 + i] : "";
                String expected = length > 0 && onFile.length() >= length ? onFile.substring(onFile.length() - length) : onFile;
                if (!expected.equalsIgnoreCase(given)) {
                    return error(203606, "车辆信息有误");
                }
            }
        }
        JSONArray lists = new JSONArray();
        for (String[] row : ApiData.rows("violation/records.tsv")) {
            if (row[0].equals(plate) && row[1].equals(cityCode)) {
                String[] act = act(row[4]);
                lists.put(new JSONObject().put("date", row[2]).put("area", row[3]).put("act", act[3]).put("code", row[4])
                        .put("fen", act[1]).put("money", act[2]).put("handled", row[5]));
            }
        }
        return ok(new JSONObject().put("province", city[0]).put("city", cityCode).put("hphm", plate)
                .put("hpzl", params.get("hpzl")).put("lists", lists));
    }

    private static String[] act(String code) throws Exception {
        for (String[] row : ApiData.rows("violation/acts.tsv")) {
            if (row[0].equals(code)) {
                return row;
            }
        }
        return new String[] {code, "0", "0", ""};
    }

    private static String ok(Object result) throws Exception {
        return new JSONObject().put("resultcode", "200").put("reason", "查询成功").put("result", result).put("error_code", 0).toString();
    }

    private static String error(int code, String reason) throws Exception {
        return new JSONObject().put("resultcode", "201").put("reason", reason).put("result", JSONObject.NULL).put("error_code", code).toString();
    }
}
