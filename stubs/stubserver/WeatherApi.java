/*
 * Serves three JSON endpoints from rows of cities.tsv, whose columns are read as name, latitude,
 * longitude, PM2.5, PM10 and then eight "weather:temp" cells indexed by hour / 3. Each endpoint
 * first compares the "key" parameter with a setting through keyAccepted, then picks a row and
 * wraps the result through success or error. geo takes the last row within 50 km rather than the
 * nearest. The other two match the name after dropping a trailing 市. forecast3h reuses the same
 * eight cells for every day, and pm interpolates the AQI linearly inside the PM2.5 band that holds
 * the value.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe weather and air APIs the weather card calls: current weather near a point
 * (v.juhe.cn/weather/geo), the three-hour forecast of a city (v.juhe.cn/weather/forecast3h.php)
 * and a city's PM2.5 (web.juhe.cn:8080/environment/air/pm). Answers come from
 * stubs/data/weather/cities.tsv and the server's clock; the keys are the app's settings.
 */
final class WeatherApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final double[] PM25_LIMITS = {0, 35, 75, 115, 150, 250, 350, 500};
    private static final double[] AQI_LIMITS = {0, 50, 100, 150, 200, 300, 400, 500};
    private static final double[] QUALITY_LIMITS = {50, 100, 150, 200, 300};
    private static final String[] QUALITY = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private WeatherApi() {
    }

    /** Current weather of the data city within 50 km of lat/lon. */
    static String geo(Map<String, String> params) throws Exception {
        if (!keyAccepted(params, "WEATHER_API_KEY")) {
            return error("错误的请求KEY", 10001);
        }
        double lat = Double.parseDouble(params.get("lat"));
        double lon = Double.parseDouble(params.get("lon"));
        String[] city = null;
        for (String[] row : ApiData.rows("weather/cities.tsv")) {
            if (ApiData.distance(lat, lon, Double.parseDouble(row[1]), Double.parseDouble(row[2])) < 50000) {
                city = row;
            }
        }
        if (city == null) {
            return error("查询不到该城市的信息", 203902);
        }
        LocalDateTime now = LocalDateTime.now();
        String[] slot = city[5 + now.getHour() / 3].split(":");
        int low = Integer.MAX_VALUE;
        int high = Integer.MIN_VALUE;
        for (int i = 5; i < 13; i++) {
            int temp = Integer.parseInt(city[i].split(":")[1]);
            low = Math.min(low, temp);
            high = Math.max(high, temp);
        }
        JSONObject today = new JSONObject().put("city", city[0]).put("weather", slot[0])
                .put("temperature", low + "℃~" + high + "℃")
                .put("date_y", now.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
        JSONObject sk = new JSONObject().put("temp", slot[1]).put("time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        return success(new JSONObject().put("sk", sk).put("today", today));
    }

    /** The eight three-hour slots from the current one on, for the named city. */
    static String forecast3h(Map<String, String> params) throws Exception {
        if (!keyAccepted(params, "WEATHER_API_KEY")) {
            return error("错误的请求KEY", 10001);
        }
        String[] city = city(params.get("cityname"));
        if (city == null) {
            return error("查询不到该城市的信息", 203902);
        }
        LocalDateTime start = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        start = start.withHour(start.getHour() / 3 * 3);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 8; i++) {
            LocalDateTime from = start.plusHours(3 * i);
            LocalDateTime to = from.plusHours(3);
            String[] slot = city[5 + from.getHour() / 3].split(":");
            rows.put(new JSONObject().put("weather", slot[0]).put("temp1", slot[1])
                    .put("temp2", city[5 + to.getHour() / 3].split(":")[1])
                    .put("sh", String.format("%02d", from.getHour())).put("eh", String.format("%02d", to.getHour()))
                    .put("date", from.format(DAY)).put("sfdate", from.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")))
                    .put("efdate", to.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
        }
        return success(rows);
    }

    /** PM2.5, PM10, the AQI computed from PM2.5 and its quality level, for the named city. */
    static String pm(Map<String, String> params) throws Exception {
        if (!keyAccepted(params, "PM_API_KEY")) {
            return error("错误的请求KEY", 10001);
        }
        String[] city = city(params.get("city"));
        if (city == null) {
            return new JSONObject().put("resultcode", "202").put("reason", "城市不存在")
                    .put("result", new JSONArray()).put("error_code", 206201).toString();
        }
        double pm25 = Double.parseDouble(city[3]);
        int band = 1;
        while (band < PM25_LIMITS.length - 1 && pm25 > PM25_LIMITS[band]) {
            band++;
        }
        double aqi = AQI_LIMITS[band - 1] + (AQI_LIMITS[band] - AQI_LIMITS[band - 1])
                * (pm25 - PM25_LIMITS[band - 1]) / (PM25_LIMITS[band] - PM25_LIMITS[band - 1]);
        int level = 0;
        while (level < QUALITY_LIMITS.length && aqi > QUALITY_LIMITS[level]) {
            level++;
        }
        JSONObject row = new JSONObject().put("city", city[0]).put("PM2.5", city[3]).put("PM10", city[4])
                .put("AQI", String.valueOf(Math.round(aqi))).put("quality", QUALITY[level])
                .put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00:00")));
        return success(new JSONArray().put(row));
    }

    private static String[] city(String name) throws Exception {
        if (name == null) {
            return null;
        }
        String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        List<String[]> rows = ApiData.rows("weather/cities.tsv");
        for (String[] row : rows) {
            if (row[0].equals(bare)) {
                return row;
            }
        }
        return null;
    }

    private static boolean keyAccepted(Map<String, String> params, String setting) throws Exception {
        String key = params.get("key");
        return key != null && key.equals(ApiData.setting(setting));
    }

    private static String success(Object result) throws Exception {
        return new JSONObject().put("resultcode", "200").put("reason", "successed!").put("result", result)
                .put("error_code", 0).toString();
    }

    private static String error(String reason, int code) throws Exception {
        return new JSONObject().put("resultcode", "202").put("reason", reason).put("result", JSONObject.NULL)
                .put("error_code", code).toString();
    }
}
