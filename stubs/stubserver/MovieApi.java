package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The juhe movie API (v.juhe.cn/movie/...): cities, cinemas near a point or by name in a city,
 * a cinema's movies with their show times, a movie's detail, today's movies in a city and the
 * cinemas of a city showing a movie. Answers come from stubs/data/movie (cities, cinemas,
 * movies, showtimes); a key other than the app's MOVIE_API_KEY is refused as juhe does.
 */
final class MovieApi implements LocalApiServer.Api {

    private final String call;

    MovieApi(String call) {
        this.call = call;
    }

    @Override
    public String answer(Map<String, String> params) throws Exception {
        JSONObject answer = new JSONObject();
        String key = ApiData.setting("MOVIE_API_KEY");
        if (key == null || !key.equals(params.get("key"))) {
            return answer.put("resultcode", "101").put("reason", "错误的请求KEY").put("result", JSONObject.NULL)
                    .put("error_code", 10001).toString();
        }
        Object result;
        switch (call) {
            case "citys":
                JSONArray cities = new JSONArray();
                for (String[] city : ApiData.rows("movie/cities.tsv")) {
                    cities.put(new JSONObject().put("id", city[0]).put("city_name", city[1]));
                }
                result = cities;
                break;
            case "cinemas.local":
                result = nearbyCinemas(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon")),
                        Double.parseDouble(params.getOrDefault("radius", "3000")));
                break;
            case "cinemas.search":
                JSONArray found = new JSONArray();
                for (String[] cinema : ApiData.rows("movie/cinemas.tsv")) {
                    if (cinema[1].equals(params.get("cityid")) && cinema[2].contains(params.getOrDefault("keyword", ""))) {
                        found.put(cinema(cinema, "id"));
                    }
                }
                result = new JSONObject().put("data", found);
                break;
            case "cinemas.movies":
                result = cinemaMovies(params.get("cinemaid"));
                break;
            case "query":
                result = movieDetail(params.get("movieid"));
                break;
            case "movies.today":
                result = todayMovies(params.get("cityid"));
                break;
            default:
                result = movieCinemas(params.get("cityid"), params.get("movieid"));
                break;
        }
        if (result == null) {
            return answer.put("resultcode", "202").put("reason", "查询不到结果").put("result", JSONObject.NULL)
                    .put("error_code", 209402).toString();
        }
        return answer.put("resultcode", "200").put("reason", "success").put("result", result).put("error_code", 0).toString();
    }

    private static JSONObject cinema(String[] row, String idName) throws Exception {
        return new JSONObject().put(idName, row[0]).put("cityId", row[1]).put("cinemaName", row[2]).put("address", row[3])
                .put("telephone", row[4]).put("latitude", Double.parseDouble(row[5])).put("longitude", Double.parseDouble(row[6]));
    }

    private static JSONArray nearbyCinemas(double lat, double lon, double radius) throws Exception {
        List<JSONObject> near = new ArrayList<>();
        for (String[] row : ApiData.rows("movie/cinemas.tsv")) {
            double metres = ApiData.distance(lat, lon, Double.parseDouble(row[5]), Double.parseDouble(row[6]));
            if (metres <= radius) {
                near.add(cinema(row, "id").put("distance", (int) metres));
            }
        }
        near.sort((a, b) -> a.optInt("distance") - b.optInt("distance"));
        return new JSONArray(near);
    }

    private static String[] movie(String movieId) throws Exception {
        for (String[] row : ApiData.rows("movie/movies.tsv")) {
            if (row[0].equals(movieId)) {
                return row;
            }
        }
        return null;
    }

    private static String posterUrl(String movieId) {
        return "http://v.juhe.cn/movie/poster/" + movieId + ".jpg";
    }

    private static JSONObject cinemaMovies(String cinemaId) throws Exception {
        JSONArray lists = new JSONArray();
        for (String[] show : ApiData.rows("movie/showtimes.tsv")) {
            if (!show[0].equals(cinemaId)) {
                continue;
            }
            JSONObject entry = null;
            for (int i = 0; i < lists.length(); i++) {
                if (lists.getJSONObject(i).getString("movieId").equals(show[1])) {
                    entry = lists.getJSONObject(i);
                }
            }
            if (entry == null) {
                entry = new JSONObject().put("movieId", show[1]).put("movieName", movie(show[1])[1])
                        .put("pic_url", posterUrl(show[1])).put("broadcast", new JSONArray());
                lists.put(entry);
            }
            entry.getJSONArray("broadcast").put(new JSONObject().put("time", show[2]).put("hall", show[3])
                    .put("language", show[4]).put("type", show[5]).put("price", show[6]));
        }
        return lists.length() == 0 ? null : new JSONObject().put("cinemaId", cinemaId).put("lists", lists);
    }

    private static JSONObject movieDetail(String movieId) throws Exception {
        String[] row = movie(movieId);
        if (row == null) {
            return null;
        }
        return new JSONObject().put("movieid", row[0]).put("title", row[1]).put("poster", posterUrl(row[0]))
                .put("rating", row[2]).put("genres", row[3]).put("runtime", row[4]).put("country", row[5])
                .put("language", row[6]).put("directors", row[7]).put("writers", row[8]).put("actors", row[9])
                .put("release_date", row[10]).put("year", row[11]).put("plot_simple", row[12]);
    }

    private static List<String> cinemaIds(String cityId) throws Exception {
        List<String> ids = new ArrayList<>();
        for (String[] row : ApiData.rows("movie/cinemas.tsv")) {
            if (row[1].equals(cityId)) {
                ids.add(row[0]);
            }
        }
        return ids;
    }

    private static JSONArray todayMovies(String cityId) throws Exception {
        List<String> cinemas = cinemaIds(cityId);
        List<String> movies = new ArrayList<>();
        JSONArray result = new JSONArray();
        for (String[] show : ApiData.rows("movie/showtimes.tsv")) {
            if (cinemas.contains(show[0]) && !movies.contains(show[1])) {
                movies.add(show[1]);
                result.put(new JSONObject().put("movieId", show[1]).put("movieName", movie(show[1])[1])
                        .put("pic_url", posterUrl(show[1])));
            }
        }
        return result.length() == 0 ? null : result;
    }

    private static JSONArray movieCinemas(String cityId, String movieId) throws Exception {
        List<String> showing = new ArrayList<>();
        for (String[] show : ApiData.rows("movie/showtimes.tsv")) {
            if (show[1].equals(movieId)) {
                showing.add(show[0]);
            }
        }
        JSONArray result = new JSONArray();
        for (String[] row : ApiData.rows("movie/cinemas.tsv")) {
            if (row[1].equals(cityId) && showing.contains(row[0])) {
                result.put(cinema(row, "cinemaId"));
            }
        }
        return result.length() == 0 ? null : result;
    }
}
