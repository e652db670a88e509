package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiData;

/**
 * Stand-in for the Baidu route search service (not served). It plans from the two points it is
 * given, on a street grid: a car or a walker goes north/south and east/west with one turn; transit
 * rides between stops that stand every 0.005 degrees, with a walk at each end. Lengths come from
 * the points (metres per degree at their latitude), times from plain speeds. Results come back on
 * the main thread, as the SDK's do. The place service answers from stubs/data/map/places.tsv
 * (city, name, latitude, longitude): a node without a point starts or ends at the place of its
 * name in the city, and gets error ERROR_ROUTE_ADDR when the city has none; a suggestion search
 * gives the city's places whose name holds the typed key, or ERROR_RESULT_NOT_FOUND.
 */
public class MKSearch {

    public static final int ERROR_ROUTE_ADDR = 4;
    public static final int ERROR_RESULT_NOT_FOUND = 100;

    static final double METRES_PER_DEGREE = 111320;
    static final double DRIVE_SPEED = 30 / 3.6, WALK_SPEED = 5 / 3.6, BUS_SPEED = 20 / 3.6;
    static final int STOP_GRID_E6 = 5000, BUS_WAIT = 300;

    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        GeoPoint from = point(startCity, start), to = point(endCity, end);
        final MKDrivingRouteResult result = from != null && to != null ? new MKDrivingRouteResult() : null;
        if (result != null) {
            result.plans.add(gridPlan(from, to, true, "行驶", DRIVE_SPEED));
            if (turns(from, to)) {
                result.plans.add(gridPlan(from, to, false, "行驶", DRIVE_SPEED));
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onGetDrivingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
            }
        });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        GeoPoint from = point(startCity, start), to = point(endCity, end);
        final MKWalkingRouteResult result = from != null && to != null ? new MKWalkingRouteResult() : null;
        if (result != null) {
            result.plans.add(gridPlan(from, to, true, "步行", WALK_SPEED));
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onGetWalkingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
            }
        });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        GeoPoint from = point(city, start), to = point(city, end);
        final MKTransitRouteResult result = from != null && to != null ? new MKTransitRouteResult() : null;
        if (result != null) {
            GeoPoint board = stop(from), alight = stop(to);
            if (board.getLatitudeE6() != alight.getLatitudeE6() || board.getLongitudeE6() != alight.getLongitudeE6()) {
                result.plans.add(transitPlan(from, board, alight, to, true));
                if (turns(board, alight)) {
                    result.plans.add(transitPlan(from, board, alight, to, false));
                }
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onGetTransitRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
            }
        });
        return 0;
    }

    public int suggestionSearch(String key, String city) {
        final MKSuggestionResult result = new MKSuggestionResult();
        for (String[] place : places(city, key)) {
            MKSuggestionInfo suggestion = new MKSuggestionInfo();
            suggestion.key = place[1];
            result.suggestions.add(suggestion);
        }
        handler.post(new Runnable() {
            public void run() {
                boolean found = result.getSuggestionNum() > 0;
                listener.onGetSuggestionResult(found ? result : null, found ? 0 : ERROR_RESULT_NOT_FOUND);
            }
        });
        return 0;
    }

    /** The places of the table in the city (a name like 北京市 or 北京) whose name holds key. */
    private static List<String[]> places(String city, String key) {
        List<String[]> found = new ArrayList<String[]>();
        try {
            for (String[] place : ApiData.rows("map/places.tsv")) {
                if (city != null && city.startsWith(place[0]) && place[1].contains(key)) {
                    found.add(place);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** The node's point, or for a name only the point of the place of that name in the city, or null. */
    private static GeoPoint point(String city, MKPlanNode node) {
        if (node == null || node.pt != null) {
            return node == null ? null : node.pt;
        }
        for (String[] place : places(city, node.name)) {
            if (place[1].equals(node.name)) {
                return new GeoPoint((int) Math.round(Double.parseDouble(place[2]) * 1e6), (int) Math.round(Double.parseDouble(place[3]) * 1e6));
            }
        }
        return null;
    }

    private static boolean turns(GeoPoint a, GeoPoint b) {
        return a.getLatitudeE6() != b.getLatitudeE6() && a.getLongitudeE6() != b.getLongitudeE6();
    }

    /** The grid corner on the way: north/south first, or east/west first. */
    private static GeoPoint corner(GeoPoint a, GeoPoint b, boolean latFirst) {
        return latFirst ? new GeoPoint(b.getLatitudeE6(), a.getLongitudeE6()) : new GeoPoint(a.getLatitudeE6(), b.getLongitudeE6());
    }

    /** Metres along one grid leg (a and b share a latitude or a longitude). */
    static int metres(GeoPoint a, GeoPoint b) {
        double midLat = Math.toRadians((a.getLatitudeE6() + b.getLatitudeE6()) / 2e6);
        double dy = (b.getLatitudeE6() - a.getLatitudeE6()) / 1e6 * METRES_PER_DEGREE;
        double dx = (b.getLongitudeE6() - a.getLongitudeE6()) / 1e6 * METRES_PER_DEGREE * Math.cos(midLat);
        return (int) Math.round(Math.abs(dx) + Math.abs(dy));
    }

    private static String direction(GeoPoint a, GeoPoint b) {
        if (a.getLatitudeE6() != b.getLatitudeE6()) {
            return b.getLatitudeE6() > a.getLatitudeE6() ? "北" : "南";
        }
        return b.getLongitudeE6() > a.getLongitudeE6() ? "东" : "西";
    }

    /** Turning from one heading to the next: clockwise (N, E, S, W) is a right turn. */
    private static String turn(String from, String to) {
        String order = "北东南西";
        return (order.indexOf(from) + 1) % 4 == order.indexOf(to) ? "右转" : "左转";
    }

    static String length(int metres) {
        return metres < 1000 ? metres + "米" : String.format("%.1f公里", metres / 1000.0);
    }

    /** A car or walking plan: up to two legs along the grid, one step per leg and one at the end. */
    private static MKRoutePlan gridPlan(GeoPoint start, GeoPoint end, boolean latFirst, String verb, double speed) {
        MKRoutePlan plan = new MKRoutePlan();
        GeoPoint[] points = {start, corner(start, end, latFirst), end};
        String heading = null;
        for (int i = 0; i < 2; i++) {
            int leg = metres(points[i], points[i + 1]);
            if (leg == 0) {
                continue;
            }
            String dir = direction(points[i], points[i + 1]);
            String how = heading == null ? "从起点向" : turn(heading, dir) + "，向";
            plan.route.steps.add(new MKStep(points[i], how + dir + verb + length(leg)));
            plan.distance += leg;
            heading = dir;
        }
        plan.route.steps.add(new MKStep(end, "到达终点"));
        plan.time = (int) Math.round(plan.distance / speed);
        return plan;
    }

    private static GeoPoint stop(GeoPoint p) {
        return new GeoPoint(Math.round(p.getLatitudeE6() / (float) STOP_GRID_E6) * STOP_GRID_E6,
                Math.round(p.getLongitudeE6() / (float) STOP_GRID_E6) * STOP_GRID_E6);
    }

    /** Walk to the nearest stop, ride one or two lines along the grid, walk from the last stop. */
    private static MKTransitRoutePlan transitPlan(GeoPoint start, GeoPoint board, GeoPoint alight, GeoPoint end, boolean latFirst) {
        MKTransitRoutePlan plan = new MKTransitRoutePlan();
        int walkIn = metres(start, board), walkOut = metres(alight, end);
        StringBuilder content = new StringBuilder("步行" + length(walkIn));
        plan.route.steps.add(new MKStep(start, "从起点步行" + length(walkIn) + "到上车站"));
        GeoPoint[] points = {board, corner(board, alight, latFirst), alight};
        int ride = 0, lines = 0;
        for (int i = 0; i < 2; i++) {
            int leg = metres(points[i], points[i + 1]);
            if (leg == 0) {
                continue;
            }
            int stops = Math.abs(points[i + 1].getLatitudeE6() - points[i].getLatitudeE6()
                    + points[i + 1].getLongitudeE6() - points[i].getLongitudeE6()) / STOP_GRID_E6;
            String dir = direction(points[i], points[i + 1]);
            plan.route.steps.add(new MKStep(points[i], (lines == 0 ? "上车，" : "换乘，") + "向" + dir + "乘坐" + stops + "站"));
            content.append("→向").append(dir).append(stops).append("站");
            ride += leg;
            lines++;
        }
        plan.route.steps.add(new MKStep(alight, "下车，步行" + length(walkOut) + "到达终点"));
        plan.route.steps.add(new MKStep(end, "到达终点"));
        content.append("→步行").append(length(walkOut));
        plan.content = content.toString();
        plan.distance = walkIn + ride + walkOut;
        plan.time = (int) Math.round((walkIn + walkOut) / WALK_SPEED + ride / BUS_SPEED) + lines * BUS_WAIT;
        return plan;
    }
}
