/*
 * Serves every registered API host from one local address on ports 80, 8080 and 443, and picks the
 * handler by Host header and path, whereas the real services each run on their own hosts.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local replacement for the web APIs the tools call, which cannot be reached here. The hosts
 * file stubs/hosts sends their host names to 127.0.0.1, where this server listens on ports 80
 * and 8080 (and 443 for https) (on the address that file gives v.juhe.cn, so another hosts file can move it). Each API is an Api registered under "host/path"; it computes its answer from the
 * request and the data files under stubs/data.
 */
public final class LocalApiServer {

    /** One web API: the JSON body for a request, or null for 404. */
    public interface Api {
        String answer(Map<String, String> params) throws Exception;
    }

    /** A web API answering with bytes (a picture, ...): its content type, and its body or null for 404. */
    public interface BinaryApi extends Api {
        String contentType();

        byte[] bytes(Map<String, String> params) throws Exception;

        default String answer(Map<String, String> params) {
            return null;
        }
    }

    private static final Map<String, Api> APIS = new LinkedHashMap<>();

    static {
        register("goods.example/api/brinedor/", new GoodsApi());
        register("v.juhe.cn/wz/citys", new ViolationApi("citys"));
        register("v.juhe.cn/wz/hpzl", new ViolationApi("hpzl"));
        register("v.juhe.cn/wz/query", new ViolationApi("query"));
        register("top.baidu.com/detail/buzz", new HotSearchApi());
        register("download.example/web/", new DownloadFileApi());
        register("apis.juhe.cn/idcard/index", LookupsApi::idCard);
        register("apis.juhe.cn/mobile/get", LookupsApi::mobile);
        register("apis.juhe.cn/oil/local", LookupsApi::oil);
        register("fanyi.youdao.com/openapi.do", DictionaryApi::openapi);
        register("web.juhe.cn/finance/exchange/rmbquot", ExchangeApi::rmbquot);
        register("v.juhe.cn/movie/citys", new MovieApi("citys"));
        register("v.juhe.cn/movie/cinemas.local", new MovieApi("cinemas.local"));
        register("v.juhe.cn/movie/cinemas.search.php", new MovieApi("cinemas.search"));
        register("v.juhe.cn/movie/cinemas.movies", new MovieApi("cinemas.movies"));
        register("v.juhe.cn/movie/query", new MovieApi("query"));
        register("v.juhe.cn/movie/movies.today", new MovieApi("movies.today"));
        register("v.juhe.cn/movie/movies.cinemas", new MovieApi("movies.cinemas"));
        register("v.juhe.cn/lottery/lolist.php", new LotteryApi(true));
        register("v.juhe.cn/lottery/query", new LotteryApi(false));
        register("api.dianping.com/v1/business/find_businesses", new DianpingApi("find_businesses"));
        register("api.dianping.com/v1/deal/find_deals", new DianpingApi("find_deals"));
        register("api.dianping.com/v1/deal/get_deals_by_business_id", new DianpingApi("get_deals_by_business_id"));
        register("image.baidu.com/channel/listjson", WallpaperApi::list);
        register("japi.juhe.cn/joke/content/text.from", JokeApi::text);
        register("image.baidu.com/wallpaper/thumb", WallpaperApi.picture(60, 100));
        register("image.baidu.com/wallpaper/image", WallpaperApi.picture(180, 320));
        register("v.juhe.cn/weather/geo", WeatherApi::geo);
        register("v.juhe.cn/weather/forecast3h.php", WeatherApi::forecast3h);
        register("web.juhe.cn/environment/air/pm", WeatherApi::pm);
        register("download.example/reader/", NewsApi::reader);
        register("download.dailyquotes.example/quotes/quotes.json", QuoteApi::quotes);
        register("web.juhe.cn/constellation/getAll", ConstellationApi::getAll);
        register("download.dailyquotes.example/quotes/pics/", new QuotePictureApi());
        register("i1.dpfile.com/pc/", new IdPictureApi("dianping/businesses.tsv"));
        register("t1.dpfile.com/tuan/", new IdPictureApi("dianping/deals.tsv"));
        register("v.juhe.cn/movie/poster/", new IdPictureApi("movie/movies.tsv"));
    }

    private final List<HttpServer> servers = new ArrayList<>();

    public static void register(String hostAndPath, Api api) {
        APIS.put(hostAndPath, api);
    }

    public static LocalApiServer start() throws IOException {
        LocalApiServer server = new LocalApiServer();
        for (int port : new int[] {80, 8080}) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("v.juhe.cn"), port), 0);
            http.createContext("/", server::handle);
            http.start();
            server.servers.add(http);
        }
        // https on 443 with the key in stubs/tls/server.p12 (made for the host names that use
        // https); a run trusts it through javax.net.ssl.trustStore=stubs/tls/truststore.p12.
        try {
            char[] password = "stubserver".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get("stubs", "tls", "server.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            // The JDK's own TLS engine cannot set itself up once Robolectric has installed the
            // Conscrypt provider: with Conscrypt there its engine serves, else the JDK's engine is
            // set up here, before Conscrypt may come.
            SSLContext tls = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt")
                    : SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            tls.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("v.juhe.cn"), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", server::handle);
            https.start();
            server.servers.add(https);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        return server;
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
    }

    /** A data file under stubs/data, as text. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":.*", "");
        String path = exchange.getRequestURI().getPath();
        Api api = APIS.get(host + path);
        // an API registered for a folder ("host/dir/") answers for the files in it; it gets the path
        Api folderApi = api == null ? APIS.get(host + path.substring(0, path.lastIndexOf('/') + 1)) : null;
        if (folderApi != null) {
            api = folderApi;
        }
        String body = null;
        byte[] binary = null;
        int status = 404;
        if (api != null) {
            try {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                if (folderApi != null) {
                    params.put("path", path);
                }
                if (api instanceof BinaryApi) {
                    binary = ((BinaryApi) api).bytes(params);
                    status = binary == null ? 404 : 200;
                } else {
                    body = api.answer(params);
                    status = body == null ? 404 : 200;
                }
            } catch (Exception e) {
                status = 500;
                body = "{\"error\":\"" + e + "\"}";
            }
        }
        byte[] bytes = binary != null ? binary : (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", binary != null ? ((BinaryApi) api).contentType() : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
