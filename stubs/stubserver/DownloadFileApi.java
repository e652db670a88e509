package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Files offered for download by the web pages (download.example/web/NAME): the bytes of
 * stubs/data/web/files/NAME; a name not there gives 404.
 */
final class DownloadFileApi implements LocalApiServer.BinaryApi {

    @Override
    public String contentType() {
        return "application/octet-stream";
    }

    @Override
    public byte[] bytes(Map<String, String> params) throws Exception {
        String path = params.get("path");
        Path file = Paths.get("stubs", "data", "web", "files", path.substring(path.lastIndexOf('/') + 1));
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
