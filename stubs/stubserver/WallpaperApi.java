package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The online wallpaper channel: GET image.baidu.com/channel/listjson pages through the wallpapers
 * of stubs/data/wallpaper/wallpapers.tsv whose tag is tag2 (all of them for 全部), rn from offset
 * pn; /wallpaper/thumb and /wallpaper/image?id= draw each one's picture in its colour.
 */
final class WallpaperApi {

    private WallpaperApi() {
    }

    /** GET listjson?pn=..&rn=..&tag2=..: {"data":[{thumb_large_url, image_url, desc}, ...]}. */
    static String list(Map<String, String> params) throws Exception {
        String tag = params.getOrDefault("tag2", "");
        int offset = Integer.parseInt(params.getOrDefault("pn", "0"));
        int count = Integer.parseInt(params.getOrDefault("rn", "0"));
        List<String[]> matching = new ArrayList<>();
        for (String[] row : ApiData.rows("wallpaper/wallpapers.tsv")) {
            if (tag.equals("全部") || tag.equals(row[1])) {
                matching.add(row);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = offset; i < matching.size() && i < offset + count; i++) {
            String[] row = matching.get(i);
            data.put(new JSONObject()
                    .put("thumb_large_url", "http://image.baidu.com/wallpaper/thumb?id=" + row[0])
                    .put("image_url", "http://image.baidu.com/wallpaper/image?id=" + row[0])
                    .put("desc", row[2]));
        }
        return new JSONObject().put("data", data).toString();
    }

    /** A wallpaper's picture as PNG: a thumbnail or the full image, in the wallpaper's colour. */
    static LocalApiServer.BinaryApi picture(final int width, final int height) {
        return new LocalApiServer.BinaryApi() {
            public String contentType() {
                return "image/png";
            }

            public byte[] bytes(Map<String, String> params) throws Exception {
                for (String[] row : ApiData.rows("wallpaper/wallpapers.tsv")) {
                    if (row[0].equals(params.get("id"))) {
                        return ApiData.picture(width, height, Integer.parseInt(row[3], 16), "png");
                    }
                }
                return null;
            }
        };
    }
}
