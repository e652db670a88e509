package stubserver;

import java.util.Map;

/**
 * The pictures Dianping's and the movie answers link by id: GET i1.dpfile.com/pc/ID.jpg (a
 * business's photo), t1.dpfile.com/tuan/ID.jpg (a deal's), "_s" before ".jpg" for the small one,
 * and v.juhe.cn/movie/poster/ID.jpg (a movie's poster). For an id of the data file
 * (stubs/data/dianping, stubs/data/movie) it answers a JPEG in a colour drawn from the id.
 */
final class IdPictureApi implements LocalApiServer.BinaryApi {

    private final String file;

    IdPictureApi(String file) {
        this.file = file;
    }

    public String contentType() {
        return "image/jpeg";
    }

    public byte[] bytes(Map<String, String> params) throws Exception {
        String path = params.get("path");
        String id = path.substring(path.lastIndexOf('/') + 1).replaceFirst("(_s)?\\.jpg$", "");
        for (String[] row : ApiData.rows(file)) {
            if (row[0].equals(id)) {
                int size = path.endsWith("_s.jpg") ? 80 : 240;
                return ApiData.picture(size, size * 3 / 4, id.hashCode() & 0xffffff, "jpg");
            }
        }
        return null;
    }
}
