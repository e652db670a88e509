/*
 * Decides what to do with a decoded code and reports the outcome through ResultListener. Text that
 * looks like a web address opens in WebViewDemoActivity, and an all-digit code is looked up on the
 * configured server. Anything else goes to onRawCode and then onScanFinished. parseGoodsInfo turns
 * a lookup reply into a six-item goods list and a shop list keyed for QRCodeGoodsPriceListAdapter.
 */
package com.brinedor.helpr.qrcode;

import android.app.Activity;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;
import com.brinedor.json.JsonUtils;
import com.helpr.application.HelprRequestCore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QRCodeResultHandler {
    Context context;
    /**
     * Read once when the handler is built and used as the host of every lookup URL.
     */
    String serverAddress = HelprRequestCore.getConfigValue("QRCODE_SERVER_ADDRESS");
    String lastText = "";
    ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public QRCodeResultHandler(Context context) {
        super();
        this.context = context;
    }

    public void handleResult(String text) {
        if (checkUrl(text)) {
            openUrl(text);
        } else if (isNumeric(text)) {
            queryShopInfo(text);
        } else {
            // With no listener, raw text is dropped without any callback.
            if (listener != null) {
                listener.onRawCode(text);
                listener.onScanFinished();
            }
        }
    }

    private boolean checkUrl(String text) {
        // A plain substring test, so text holding one of these fragments anywhere, such as
        // "shop.net/x" or "abc.company", counts as a URL.
        return text.contains(".org") || text.contains(".net") || text.contains(".cn") || text.contains("http://") || text.contains(".com") || text.contains(".com") || text.contains("https://");
    }

    private boolean isNumeric(String str) {
        boolean isNum = false;
        try {
            // The whole string must be digits: "6901234567892" passes, while "" and "12a" do not.
            isNum = str.matches("[0-9]+");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNum;
    }

    private void openUrl(String url) {
        WebViewDemoActivity.launch((Activity) context, url);
    }

    public void queryShopInfo(String code) {
        String key = HelprRequestCore.getConfigValue("QRCODE_NEW_API_KEY");
        // Without a configured key, no request is made and the listener hears nothing.
        if (key == null) return;
        // The code becomes a path segment under api/brinedor on the configured server, and the key
        // becomes a query parameter.
        String url = String.format("http://%s/api/brinedor/%s?key=%s", serverAddress, code, key);
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        FlurryAgent.logEvent("requestShopInfo");
        // QRCodeLookupHandler handles the reply asynchronously; it is given this handler and the
        // code.
        client.get(url, null, new QRCodeLookupHandler(this, code));
    }

    public void parseGoodsInfo(JSONObject jsonObj) throws Exception {
        // Each empty text field is shown as "--".
        String goodsGTIN = JsonUtils.getString(jsonObj, "gtin").equals("") ? "--" : JsonUtils.getString(jsonObj, "gtin");
        String goodsName = JsonUtils.getString(jsonObj, "name").equals("") ? "--" : JsonUtils.getString(jsonObj, "name");
        String manu = JsonUtils.getString(jsonObj, "manu").equals("") ? "--" : JsonUtils.getString(jsonObj, "manu");
        String spec = JsonUtils.getString(jsonObj, "spec").equals("") ? "--" : JsonUtils.getString(jsonObj, "spec");
        String brand = JsonUtils.getString(jsonObj, "brand").equals("") ? "--" : JsonUtils.getString(jsonObj, "brand");
        String price = JsonUtils.getString(jsonObj, "price").equals("") ? "--" : JsonUtils.getString(jsonObj, "price");
        String imgUrl = JsonUtils.getString(jsonObj, "image");
        // The image URL gets no placeholder and is reported before the lists, and only when it is
        // not empty.
        if (listener != null && imgUrl != null && !imgUrl.equals("")) {
            listener.onImageUrl(imgUrl);
        }
        // Consumers read this list by position: name, manu, brand, spec, price, GTIN.
        ArrayList<String> goodsInfo = new ArrayList<>();
        goodsInfo.add(goodsName);
        goodsInfo.add(manu);
        goodsInfo.add(brand);
        goodsInfo.add(spec);
        goodsInfo.add(price);
        goodsInfo.add(goodsGTIN);
        JSONArray shopItems = JsonUtils.getJSONArray(jsonObj, "shops");
        ArrayList<HashMap<String, String>> shopList = new ArrayList<>();
        if (shopItems != null && shopItems.length() > 0) {
            for (int i = 0; i < shopItems.length(); i++) {
                // An entry that is not an object makes getJSONObject throw, and the exception
                // leaves parseGoodsInfo before either list reaches the listener.
                JSONObject shopItem = shopItems.getJSONObject(i);
                HashMap<String, String> listItem = new HashMap<String, String>();
                listItem.put(QRCodeGoodsPriceListAdapter.placeKey, JsonUtils.getString(shopItem, "shopName"));
                listItem.put(QRCodeGoodsPriceListAdapter.priceKey, JsonUtils.getString(shopItem, "price"));
                shopList.add(listItem);
            }
        }
        if (listener != null) {
            // The shop list, possibly empty, is delivered before the goods info.
            listener.onShopList(shopList);
            listener.onGoodsInfo(goodsInfo);
        }

    }

    /**
     * Callbacks for each kind of result; the handler skips them all when no listener is set.
     */
    public interface ResultListener {
        public void onGoodsInfo(ArrayList<String> data);

        public void onShopList(ArrayList<HashMap<String, String>> data);

        public void onImageUrl(String url);

        public void onRawCode(String txt);

        public void onScanFinished();
    }
}
