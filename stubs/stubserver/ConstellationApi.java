/*
 * Builds fortune answers whose percentages, match sign, colour, number and text lines are picked
 * by a hash of the period, the sign and the field from a fixed data file, not from any real
 * reading, so they repeat across the whole period.
 */
package stubserver;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * GET web.juhe.cn:8080/constellation/getAll?consName=..&type=today|tomorrow|week|month|year&key=..:
 * a sign's fortune for the period, in juhe's shape (top-level fields). Indexes, match sign,
 * colour, number and lines are picked from stubs/data/constelltion/fortunes.txt by the sign and
 * the period's date, so a sign's answer stays the same within its day, week, month or year.
 */
final class ConstellationApi {

    private ConstellationApi() {
    }

    static String getAll(Map<String, String> params) throws Exception {
        String key = ApiData.setting("CONSTELLATION_API_KEY");
        if (key == null || !key.equals(params.get("key"))) {
            return error(10001, "错误的请求KEY");
        }
        List<String[]> signs = new ArrayList<>();
        List<String[]> lines = new ArrayList<>();
        for (String line : LocalApiServer.data("constelltion/fortunes.txt").split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                (line.startsWith("sign|") ? signs : lines).add(line.split("\\|"));
            }
        }
        String[] sign = null;
        for (String[] s : signs) {
            if (s[1].equals(params.get("consName"))) {
                sign = s;
            }
        }
        if (sign == null) {
            return error(205901, "星座名称错误");
        }
        String type = params.getOrDefault("type", "");
        LocalDate day = LocalDate.now().plusDays("tomorrow".equals(type) ? 1 : 0);
        String period;
        JSONObject json = new JSONObject().put("name", sign[1]);
        switch (type) {
            case "today":
            case "tomorrow":
                period = day.toString();
                json.put("date", day.getYear() * 10000 + day.getMonthValue() * 100 + day.getDayOfMonth());
                json.put("datetime", String.format("%d年%02d月%02d日", day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
                json.put("all", (40 + pick(period, sign[1], "all", 61)) + "%");
                for (String area : new String[] {"health", "love", "money", "work"}) {
                    json.put(area, (40 + pick(period, sign[1], area, 61)) + "%");
                }
                json.put("QFriend", choose(sign[2].split(","), period, sign[1], "friend"));
                json.put("color", choose(sign[3].split(","), period, sign[1], "color"));
                json.put("number", Integer.parseInt(choose(sign[4].split(","), period, sign[1], "number")));
                break;
            case "week":
                LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
                LocalDate sunday = monday.plusDays(6);
                period = monday.toString();
                json.put("weekth", day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
                json.put("date", String.format("%d年%02d月%02d日-%d年%02d月%02d日", monday.getYear(), monday.getMonthValue(),
                        monday.getDayOfMonth(), sunday.getYear(), sunday.getMonthValue(), sunday.getDayOfMonth()));
                break;
            case "month":
                period = day.getYear() + "-" + day.getMonthValue();
                json.put("month", day.getMonthValue());
                json.put("date", String.format("%d年%02d月", day.getYear(), day.getMonthValue()));
                break;
            case "year":
                period = String.valueOf(day.getYear());
                json.put("year", day.getYear());
                json.put("date", day.getYear() + "年");
                break;
            default:
                return error(205902, "错误的类型");
        }
        if (!type.startsWith("to")) {
            for (String area : new String[] {"health", "love", "money", "work"}) {
                json.put(area, line(lines, area, period, sign[1]));
            }
        }
        json.put("summary", line(lines, "summary", period, sign[1]));
        return json.put("resultcode", "200").put("error_code", 0).toString();
    }

    /** A number from 0 to range - 1 that depends only on the period, the sign and what it is for. */
    private static int pick(String period, String sign, String what, int range) {
        return Math.floorMod((period + "|" + sign + "|" + what).hashCode() * 31 + 7, range);
    }

    private static String choose(String[] values, String period, String sign, String what) {
        return values[pick(period, sign, what, values.length)];
    }

    private static String line(List<String[]> lines, String area, String period, String sign) {
        List<String> texts = new ArrayList<>();
        for (String[] l : lines) {
            if (l[0].equals(area)) {
                texts.add(l[1]);
            }
        }
        return texts.get(pick(period, sign, area, texts.size()));
    }

    private static String error(int code, String reason) throws Exception {
        return new JSONObject().put("resultcode", String.valueOf(code / 1000)).put("reason", reason)
                .put("result", JSONObject.NULL).put("error_code", code).toString();
    }
}
