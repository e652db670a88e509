package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The hot-keyword board (top.baidu.com/detail/buzz): a JSON array of {"keyword", "searches"} for
 * the board named by boardid, the most searched first, from stubs/data/web/hot_keywords.tsv
 * (board, keyword, searches). An unknown or missing board gives 404.
 */
final class HotSearchApi implements LocalApiServer.Api {

    @Override
    public String answer(Map<String, String> params) throws Exception {
        String board = params.get("boardid");
        List<String[]> rows = new ArrayList<>();
        for (String line : LocalApiServer.data("web/hot_keywords.tsv").split("\n")) {
            String[] cols = line.split("\t");
            if (cols.length == 3 && cols[0].equals(board)) {
                rows.add(cols);
            }
        }
        if (rows.isEmpty()) {
            return null;
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(b[2].trim()), Long.parseLong(a[2].trim())));
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows) {
            json.append(json.length() > 1 ? "," : "").append("{\"keyword\":\"").append(row[1].replace("\"", "\\\""))
                    .append("\",\"searches\":").append(row[2].trim()).append('}');
        }
        return json.append(']').toString();
    }
}
