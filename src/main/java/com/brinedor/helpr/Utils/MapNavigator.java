/*
 * Lets the user pick a map app and opens it on a destination. navigate creates a fresh instance
 * that converts the destination into both gcj and bd09 points, lists the available apps in a
 * bottom dialog and hands the choice to a MapChooserCallback. That callback calls launchMapApp,
 * which builds an intent for the chosen package key from the stored points. The conversion must
 * therefore run before any launch, and the points and dialog are the state the two steps share.
 */
package com.brinedor.helpr.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brinedor.helpr.baidumap.BaiduMapMainActivity;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.merchant.BusinessClassItem;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图导航
 */
public class MapNavigator {
    /**
     * Holds the open chooser; MapChooserCallback clears it on a pick or a cancel, and any earlier
     * chooser is dismissed before a new one is built.
     */
    BottomAlertDialog chooserDialog = null;
    /**
     * When coordType matches none of the three names, both points stay as freshly constructed.
     */
    private GeoPoint2 gcjPoint = new GeoPoint2(); // 目的点gcj
    private GeoPoint2 sourcePoint = new GeoPoint2(); // 目的点bd09

    /**
     * 外部接口
     *
     * @param ctx       -- context
     * @param point     -- 目的点坐标
     * @param coordType -- 目的点坐标 类型: wps84 / gcj / bd09
     * @param address   -- 目的点地址
     * @param title     -- 目的点名称
     */
    public static void navigate(Context ctx, GeoPoint2 point, String coordType, String address, String title) {
        MapNavigator nav = new MapNavigator();
        nav.showMapChooser(ctx, point, coordType, address, title);
    }

    // !! 坐标转换、并弹出选择地图框
    private void showMapChooser(final Context ctx, GeoPoint2 point, String coordType, final String address, final String title) {
        if (ctx == null) return;

        if (chooserDialog != null) {
            chooserDialog.dismiss();
            chooserDialog = null;
        }

        // wgs -> gcj -> bd
        if (coordType.equals("wps84")) {
            gcjPoint = CoordinateConverter.wgsToGcj(point);
            sourcePoint = CoordinateConverter.gcjToBd(gcjPoint);
        }
        // gcj -> bd
        else if (coordType.equals("gcj")) {
            gcjPoint = point;
            sourcePoint = CoordinateConverter.gcjToBd(gcjPoint);
        }
        // bd -> gcj
        else if (coordType.equals("bd09")) {
            sourcePoint = point;
            gcjPoint = CoordinateConverter.bdToGcj(sourcePoint);
        }

        final ArrayList list = new ArrayList();
        ArrayList<BusinessClassItem> availableMapApps = getAvailableMapApps(ctx);
        // Each available app becomes one dialog row keyed by BottomAlertDialog.KEY_NAME, so row
        // order matches availableMapApps and a row index picks the matching app.
        for (int i = 0; i < availableMapApps.size(); i++) {
            BusinessClassItem map = getAvailableMapApps(ctx).get(i);
            HashMap item = new HashMap();
            item.put(BottomAlertDialog.KEY_NAME, map.getTitle());
            list.add(item);
        }
        chooserDialog = new BottomAlertDialog(ctx, list);
        chooserDialog.setListener(new MapChooserCallback(this, availableMapApps, ctx, address, title));
    }

    // !!find available map app
    public static ArrayList<BusinessClassItem> getAvailableMapApps(Context ctx) {
        ArrayList<BusinessClassItem> availableMapApps = new ArrayList<>();

        if (DensityUtils.isAppInstalled(ctx, "com.baidu.BaiduMap")) {
            BusinessClassItem baidu = new BusinessClassItem();
            baidu.setTitle("百度地图");
            baidu.setSubtitle("com.baidu.BaiduMap");
            availableMapApps.add(baidu);
        }

        if (DensityUtils.isAppInstalled(ctx, "com.autonavi.minimap")) {
            BusinessClassItem amap = new BusinessClassItem();
            amap.setTitle("高德地图");
            amap.setSubtitle("com.autonavi.minimap");
            availableMapApps.add(amap);
        }

        if (DensityUtils.isAppInstalled(ctx, "com.tencent.map")) {
            BusinessClassItem tencent = new BusinessClassItem();
            tencent.setTitle("腾讯地图");
            tencent.setSubtitle("com.tencent.map");
            availableMapApps.add(tencent);
        }
        BusinessClassItem local = new BusinessClassItem();
        local.setTitle("自带地图");
        local.setSubtitle("com.baidu.BaiduMap.helpr");
        availableMapApps.add(local);
        return availableMapApps;
    }

    // !!launch specify map  mapApp取值： com.baidu.BaiduMap / com.sogou.map.android.maps / com.autonavi.minimap / com.tencent.map / com.baidu.BaiduMap.helpr
    final void launchMapApp(String mapApp, Context ctx, String addr, String naviEndName) {
        // Nothing launches without a context. A null addr becomes empty so that it can be
        // concatenated into the URIs.
        if (ctx == null) return;

        if (addr == null)
            addr = "";

        // Stays null for an unrecognised mapApp, in which case the method does nothing.
        Intent intent = null;

        if (mapApp.equals("com.baidu.BaiduMap")) {
            // baidu ： location注意填 gcj系
            try {
                String uri = "intent://map/marker?location=" + String.valueOf(gcjPoint.latitude) + "," + String.valueOf(gcjPoint.longitude) + "&coord_type=gcj02&title=" + naviEndName + "&content=" + String.format("%s", addr) + "&src=CompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                // parseUri turns the scheme and package fragment into an intent for that package.
                // A URISyntaxException leaves intent null, so nothing launches.
                intent = Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (mapApp.equals("com.sogou.map.android.maps")) {
            // sogou
            intent = new Intent(android.content.Intent.ACTION_VIEW);
            // Uses a geo URI with the gcj point as both location and query and the address in
            // parentheses as its label, and pins the package so only that app handles it.
            intent.setData(Uri.parse("geo:" + String.valueOf(gcjPoint.latitude) + "," + String.valueOf(gcjPoint.longitude) + "?q=" + String.valueOf(gcjPoint.latitude) + "," + String.valueOf(gcjPoint.longitude) + "(" + addr + ")"));
            intent.setPackage("com.sogou.map.android.maps");
        } else if (mapApp.equals("com.autonavi.minimap")) {
            // gaode
            intent = new Intent("android.intent.action.VIEW");
            // A custom-scheme view URI carries the address as poiname and the gcj latitude and
            // longitude, again limited to one package.
            intent.setData(android.net.Uri.parse("androidamap://viewMap?sourceApplication=" + "口袋工具" + "&poiname=" + addr + "&lat=" + String.valueOf(gcjPoint.latitude) + "&lon=" + String.valueOf(gcjPoint.longitude) + "&dev=0&style=2"));
            intent.setPackage("com.autonavi.minimap");
        } else if (mapApp.equals("com.tencent.map")) {
            intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse("geo:" + String.valueOf(gcjPoint.latitude) + "," + String.valueOf(gcjPoint.longitude) + "?q=" + String.valueOf(gcjPoint.latitude) + "," + String.valueOf(gcjPoint.longitude) + "(" + addr + ")"));
            intent.setPackage("com.tencent.map");
        } else if (mapApp.equals("com.baidu.BaiduMap.helpr")) {
            // The in-app map activity is the only target given the bd09 sourcePoint rather than
            // gcj, along with name and address extras in which null becomes an empty string.
            intent = new Intent(ctx, BaiduMapMainActivity.class);
            intent.putExtra(BaiduMapMainActivity.LONGITUDE_KEY, sourcePoint.longitude);
            intent.putExtra(BaiduMapMainActivity.LATITUDE_KEY, sourcePoint.latitude);
            intent.putExtra(BaiduMapMainActivity.END_NAME_KEY, naviEndName == null ? "" : naviEndName);
            intent.putExtra(BaiduMapMainActivity.ADDRESS_KEY, addr == null ? "" : addr);
        }

        // Any exception from startActivity, such as no activity able to handle the intent, is
        // swallowed, so a failed pick does nothing visible.
        if (intent != null && ctx != null) {
            try {
                ctx.startActivity(intent); // 启动调用
            } catch (Exception e) {
            }
        }
    }

}
