/*
 * Keeps renminbi exchange quotes as a list of ExchangeRate objects in one shared instance.
 * fetchRates starts an asynchronous GET, and ExchangeResponseHandler passes the reply's first
 * result object to parseRates before reporting to the registered ExchangeCallback. parseRates
 * rebuilds the list each time: a fixed renminbi entry first, then one entry per quoted currency
 * found in the built-in name table. Callers read the list through getRates once the callback has
 * fired.
 */
package com.brinedor.helpr.exchange;

import com.flurry.android.FlurryAgent;
import com.brinedor.json.JsonUtils;
import com.helpr.application.HelprRequestCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeRateManager {
    private static final String TAG = "ExchangeRateManager";
    private static final String BASE_URL = "http://web.juhe.cn:8080";

    private static ExchangeRateManager INSTANCE = null;

    /**
     * Builds the instance on first call; the second null check inside the lock makes a thread that
     * waited on the lock reuse the instance built by the thread ahead of it.
     */
    public static ExchangeRateManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ExchangeRateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExchangeRateManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The next getInstance then builds a fresh manager with an empty list and no callback.
     */
    public static void clearInstance() {
        if (INSTANCE != null) {
            INSTANCE = null;
        }
    }

    public static interface ExchangeCallback {
        public void onResult(boolean success);
    }

    /**
     * Package-private so ExchangeResponseHandler can report to it; only one listener is kept, and
     * when it is null results go unreported.
     */
    ExchangeCallback callback = null;

    public void setCallback(ExchangeCallback callback) {
        this.callback = callback;
    }


    /**
     * Maps a currency name, as the service returns it, to a comma-separated code, ISO code and
     * symbol; parseRates keeps only names that are keys here.
     */
    private Map<String, String> currencyInfo = null;
    /**
     * The same list object is handed out by getRates and cleared and refilled in place by
     * parseRates.
     */
    private ArrayList<ExchangeRate> rates = null;


    private ExchangeRateManager() {
        currencyInfo = new HashMap<String, String>();
        rates = new ArrayList<>();

        // Each value splits into three parts; the 美元 entry gives code us, ISO code USD and symbol
        // $.
        currencyInfo.put("人民币", "cn,CNY,¥");
        currencyInfo.put("英镑", "gb,GBP,£");
        currencyInfo.put("港币", "hk,HKD,$");
        currencyInfo.put("美元", "us,USD,$");
        currencyInfo.put("瑞士法郎", "ch,CHF,Fr");
        currencyInfo.put("新加坡元", "sg,SGD,$");
        currencyInfo.put("瑞典克朗", "se,SEK,kr");
        currencyInfo.put("丹麦克朗", "dk,DKK,kr");
        currencyInfo.put("挪威克朗", "no,NOK,kr");
        currencyInfo.put("日元", "jp,JPY,¥");
        currencyInfo.put("加拿大元", "ca,CAD,$");
        currencyInfo.put("澳大利亚元", "au,AUD,$");
        currencyInfo.put("澳门元", "mo,MOP,P");
        currencyInfo.put("菲律宾比索", "ph,PHP,₱");
        currencyInfo.put("泰国铢", "th,THB,฿");
        currencyInfo.put("新西兰元", "nz,NZD,$");
        currencyInfo.put("韩国元", "kr,KRW,₩");
        currencyInfo.put("欧元", "eu,EUR,€");

    }

    public ArrayList<ExchangeRate> getRates() {
        return rates;
    }

    /**
     * With no configured API key nothing is sent and the callback never fires; otherwise the
     * result arrives later through the handler.
     */
    public void fetchRates() {
        String key = HelprRequestCore.getConfigValue("EXCHANGE_API_KEY");
        if (key != null) {
            String url = String.format("%s/finance/exchange/rmbquot?key=%s", BASE_URL, key);
            FlurryAgent.logEvent("requestExchange");
            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
            ExchangeResponseHandler handler = new ExchangeResponseHandler(this);
            client.get(url, null, handler);
        }
    }

    /**
     * Linear search ignoring case; returns the first match, or null when none matches.
     */
    private ExchangeRate findRate(String name) {
        for (int i = 0; i < rates.size(); i++) {
            ExchangeRate rate = rates.get(i);
            if (rate.name.equalsIgnoreCase(name))
                return rate;
        }

        return null;
    }

    /**
     * Sets all five renminbi prices to 100, reusing an existing entry of that name rather than
     * adding a second.
     */
    private void addDefaultRate() {
        final String defString = currencyInfo.get("人民币");
        String[] defParam = defString.split(",");

        ExchangeRate defRate = findRate("人民币");
        if (defRate == null) {
            defRate = new ExchangeRate();
            rates.add(defRate);
        }
        defRate.name = "人民币";
        defRate.cashBuy = 100;
        defRate.remitBuy = 100;
        defRate.cashSell = 100;
        defRate.remitSell = 100;
        defRate.bankConversion = 100;

        if (defParam.length >= 3) {
            defRate.code = defParam[0];
            defRate.isoCode = defParam[1];
            defRate.symbol = defParam[2];
        }
    }

    /**
     * A null response returns early and leaves the old list; any other response empties it first,
     * so earlier rates are dropped even if none are parsed. A quote named 人民币 overwrites the
     * default entry through findRate.
     */
    void parseRates(JSONObject response) {
        if (response == null)
            return;

        rates.clear();
        addDefaultRate();

        // Any exception ends the loop early; entries filled so far stay, and the handler still
        // reports success.
        try {
            Iterator<String> currencyNames = response.keys();
            while (currencyNames.hasNext()) {
                final Object key = currencyNames.next();
                if (key == null || !(key instanceof String)) {
                    continue;
                }
                JSONObject itemObj = JsonUtils.getJSONObject(response, (String) key);
                if (itemObj == null) {
                    continue;
                }
                String name = JsonUtils.getString(itemObj, "name");

                final String currencyValues = currencyInfo.get(name);
                // skip currencies that have no known code and symbol
                if (currencyValues == null)
                    continue;
                String[] params = currencyValues.split(",");
                if (params == null)
                    continue;

                // A repeated name updates the one existing entry, so the last occurrence wins.
                ExchangeRate rate = findRate(name);
                if (rate == null) {
                    rate = new ExchangeRate();
                    rates.add(rate);
                }
                rate.name = name;
                rate.date = JsonUtils.getString(itemObj, "date");
                rate.cashBuy = JsonUtils.getFloat(itemObj, "fBuyPri");
                rate.remitBuy = JsonUtils.getFloat(itemObj, "mBuyPri");
                rate.cashSell = JsonUtils.getFloat(itemObj, "fSellPri");
                rate.remitSell = JsonUtils.getFloat(itemObj, "mSellPri");
                rate.bankConversion = JsonUtils.getFloat(itemObj, "bankConversionPri");

                if (params.length >= 3) {
                    rate.code = params[0];
                    rate.isoCode = params[1];
                    rate.symbol = params[2];
                }
            }
        } catch (Exception e) {

        }
    }
}
