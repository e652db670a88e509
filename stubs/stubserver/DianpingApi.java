/*
 * Answers the three calls by filtering the data files row by row, after checking the sign against
 * the app's own key and secret rather than against an account registered with the real service.
 */
package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Dianping open API (api.dianping.com/v1/...): find_businesses (near a point, or by keyword in
 * a city; by category and deal, coupon or reservation flag; nearest first), find_deals (by city,
 * keyword, category, and a radius around a point) and get_deals_by_business_id. Answers come from
 * stubs/data/dianping (businesses, deals). A request must carry the app's dianping_appkey and the
 * sign made with its dianping_secret: the SHA-1 hex of appkey, every other parameter as name and
 * value sorted by name, and the secret.
 */
final class DianpingApi implements LocalApiServer.Api {

    private final String call;

    DianpingApi(String call) {
        this.call = call;
    }

    @Override
    public String answer(Map<String, String> params) throws Exception {
        String appkey = ApiData.setting("dianping_appkey");
        String secret = ApiData.setting("dianping_secret");
        TreeMap<String, String> signed = new TreeMap<>(params);
        signed.remove("appkey");
        String sign = signed.remove("sign");
        StringBuilder source = new StringBuilder(String.valueOf(appkey));
        for (Map.Entry<String, String> param : signed.entrySet()) {
            source.append(param.getKey()).append(param.getValue());
        }
        source.append(secret);
        if (appkey == null || !appkey.equals(params.get("appkey")) || sign == null || !sign.equalsIgnoreCase(sha1(source.toString()))) {
            return new JSONObject().put("status", "ERROR").put("error", new JSONObject().put("errorCode", 10011)
                    .put("errorMessage", "请求签名错误")).toString();
        }
        JSONObject answer = new JSONObject().put("status", "OK");
        if (call.equals("find_businesses")) {
            JSONArray businesses = findBusinesses(params);
            return answer.put("count", businesses.length()).put("businesses", businesses).toString();
        }
        JSONArray deals = new JSONArray();
        for (String[] business : ApiData.rows("dianping/businesses.tsv")) {
            if (call.equals("get_deals_by_business_id") ? business[0].equals(params.get("business_id")) && inCity(business, params)
                    : dealsMatch(business, params)) {
                for (String[] deal : ApiData.rows("dianping/deals.tsv")) {
                    if (deal[1].equals(business[0]) && (!params.containsKey("keyword")
                            || (deal[2] + deal[3] + business[1]).contains(params.get("keyword")))) {
                        deals.put(deal(deal, business));
                    }
                }
            }
        }
        return answer.put("count", deals.length()).put("deals", deals).toString();
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The city asked for, if any, with a trailing 市 dropped, against the business's. */
    private static boolean inCity(String[] business, Map<String, String> params) {
        String city = params.get("city");
        return city == null || business[3].equals(city.replaceFirst("市$", ""));
    }

    private static boolean inCategory(String[] business, Map<String, String> params) {
        return !params.containsKey("category") || Arrays.asList(business[8].split(",")).contains(params.get("category"));
    }

    private static double distance(String[] business, Map<String, String> params) {
        return ApiData.distance(Double.parseDouble(params.get("latitude")), Double.parseDouble(params.get("longitude")),
                Double.parseDouble(business[6]), Double.parseDouble(business[7]));
    }

    private static boolean dealsMatch(String[] business, Map<String, String> params) {
        return inCity(business, params) && inCategory(business, params) && (!params.containsKey("latitude")
                || distance(business, params) <= Double.parseDouble(params.getOrDefault("radius", "1000")));
    }

    private static List<String[]> dealsOf(String businessId) throws Exception {
        List<String[]> deals = new ArrayList<>();
        for (String[] deal : ApiData.rows("dianping/deals.tsv")) {
            if (deal[1].equals(businessId)) {
                deals.add(deal);
            }
        }
        return deals;
    }

    private static JSONArray findBusinesses(Map<String, String> params) throws Exception {
        boolean near = params.containsKey("latitude");
        String keyword = params.get("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (String[] b : ApiData.rows("dianping/businesses.tsv")) {
            List<String[]> deals = dealsOf(b[0]);
            double metres = near ? distance(b, params) : -1;
            if (!inCity(b, params) || !inCategory(b, params) || (near && metres > Double.parseDouble(params.getOrDefault("radius", "1000")))
                    || (keyword != null && !(b[1] + b[2] + b[4] + b[8]).contains(keyword))
                    || ("1".equals(params.get("has_deal")) && deals.isEmpty())
                    || ("1".equals(params.get("has_coupon")) && b[15].isEmpty())
                    || ("1".equals(params.get("has_online_reservation")) && !b[16].equals("1"))) {
                continue;
            }
            JSONArray dealList = new JSONArray();
            for (String[] deal : deals) {
                dealList.put(new JSONObject().put("id", deal[0]).put("description", deal[3]).put("url", dealUrl(deal[0])));
            }
            found.add(new JSONObject().put("business_id", Integer.parseInt(b[0])).put("name", b[1]).put("branch_name", b[2])
                    .put("city", b[3]).put("address", b[4]).put("telephone", b[5]).put("latitude", Double.parseDouble(b[6]))
                    .put("longitude", Double.parseDouble(b[7])).put("categories", new JSONArray(Arrays.asList(b[8].split(","))))
                    .put("avg_rating", Double.parseDouble(b[9])).put("avg_price", Integer.parseInt(b[10]))
                    .put("product_score", Double.parseDouble(b[11])).put("decoration_score", Double.parseDouble(b[12]))
                    .put("service_score", Double.parseDouble(b[13])).put("review_count", Integer.parseInt(b[14]))
                    .put("distance", (int) metres).put("business_url", "http://m.dianping.com/shop/" + b[0])
                    .put("photo_url", "http://i1.dpfile.com/pc/" + b[0] + ".jpg").put("s_photo_url", "http://i1.dpfile.com/pc/" + b[0] + "_s.jpg")
                    .put("has_coupon", b[15].isEmpty() ? 0 : 1).put("coupon_description", b[15])
                    .put("coupon_url", b[15].isEmpty() ? "" : "http://m.dianping.com/coupon/" + b[0])
                    .put("has_online_reservation", Integer.parseInt(b[16]))
                    .put("online_reservation_url", b[16].equals("1") ? "http://m.dianping.com/reserve/" + b[0] : "")
                    .put("has_deal", deals.isEmpty() ? 0 : 1).put("deal_count", deals.size()).put("deals", dealList));
        }
        // Only sort 7 (nearest first, when a point is given) is honoured; any other sort value
        // leaves the businesses in data-file order, whereas the real API offers other sort orders.
        if ("7".equals(params.get("sort")) && near) {
            found.sort((x, y) -> x.optInt("distance") - y.optInt("distance"));
        }
        int limit = Integer.parseInt(params.getOrDefault("limit", "20"));
        return new JSONArray(found.subList(0, Math.min(limit, found.size())));
    }

    private static String dealUrl(String dealId) {
        return "http://m.dianping.com/tuan/deal/" + dealId;
    }

    private static JSONObject deal(String[] deal, String[] business) throws Exception {
        return new JSONObject().put("deal_id", deal[0]).put("title", deal[2]).put("description", deal[3])
                .put("current_price", Double.parseDouble(deal[4])).put("list_price", Double.parseDouble(deal[5]))
                .put("purchase_count", Integer.parseInt(deal[6])).put("city", business[3])
                .put("image_url", "http://t1.dpfile.com/tuan/" + deal[0] + ".jpg").put("s_image_url", "http://t1.dpfile.com/tuan/" + deal[0] + "_s.jpg")
                .put("deal_url", dealUrl(deal[0])).put("deal_h5_url", "http://lite.m.dianping.com/tuan/deal/" + deal[0])
                .put("businesses", new JSONArray().put(new JSONObject().put("id", Integer.parseInt(business[0])).put("name", business[1])));
    }
}
