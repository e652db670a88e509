package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The goods lookup by barcode (/api/brinedor/<code>?key=..), from stubs/data/qrcode: the goods
 * record of goods.tsv (gtin, name, maker, spec, brand, image) and the shops selling it with their
 * prices from shops.tsv; the price is the lowest shop price ("" when no shop has it). An unknown
 * code, or no key, gives 404.
 */
final class GoodsApi implements LocalApiServer.Api {

    @Override
    public String answer(Map<String, String> params) throws Exception {
        String key = params.get("key");
        if (key == null || key.isEmpty()) {
            return null;
        }
        String path = params.get("path");
        String code = path.substring(path.lastIndexOf('/') + 1);
        for (String line : LocalApiServer.data("qrcode/goods.tsv").split("\n")) {
            String[] g = line.split("\t", -1);
            if (g.length < 6 || !g[0].equals(code)) {
                continue;
            }
            JSONArray shops = new JSONArray();
            Double lowest = null;
            for (String shopLine : LocalApiServer.data("qrcode/shops.tsv").split("\n")) {
                String[] s = shopLine.split("\t", -1);
                if (s.length == 3 && s[0].equals(code)) {
                    shops.put(new JSONObject().put("shopName", s[1]).put("price", s[2]));
                    lowest = lowest == null ? Double.parseDouble(s[2]) : Math.min(lowest, Double.parseDouble(s[2]));
                }
            }
            return new JSONObject().put("gtin", g[0]).put("name", g[1]).put("manu", g[2]).put("spec", g[3])
                    .put("brand", g[4]).put("image", g[5]).put("price", lowest == null ? "" : String.format("%.2f", lowest))
                    .put("shops", shops).toString();
        }
        return null;
    }
}
