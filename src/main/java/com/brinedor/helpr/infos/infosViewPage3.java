/*
 * Shows a weather page with the current temperature, high and low, weather state and icon, a PM2.5
 * value on a colored badge, and an hourly forecast strip. On view creation it picks a city name
 * from LocationManager2, falling back to the stored last selected city. It draws any cached
 * weather, PM2.5 and hourly data at once, then sends fresh requests by city and by coordinates.
 * Callback objects built with this fragment are handed to WeatherDataManager and PM25Manager, and
 * a receiver built the same way listens for location broadcasts until onDestroy. The update
 * methods take raw weather JSON, hourly JSON arrays and PM25Data, and switch the spinner and page
 * container as data appears.
 */
package com.brinedor.helpr.infos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.commonview.CircleProgressBar;
import com.brinedor.helpr.location.LocationDetail;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.weather.WeatherDataManager;
import com.brinedor.helpr.weather.WeatherDataManager.WeatherListener;
import com.brinedor.helpr.weather.WeatherHourAdapter;
import com.brinedor.helpr.weather.WeatherItem;
import com.brinedor.json.JsonUtils;
import com.brinedor.pm.PM25Data;
import com.brinedor.pm.PM25Manager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class infosViewPage3 extends Fragment {

	// infos_page_3.xml 控件
	private HorizontalListView hourlyList; // 24小时预报
	private TextView locationText; // 所在位置
	private TextView updateTimeText; // 更新时间
	private TextView temperatureText; // 温度
	private TextView temperatureHighText; // 最高温度
	private TextView temperatureLowText; // 最低温度

	private TextView pmText; // PM数值
	private TextView pmStateText; // PM雾霾指数

	private ImageView weatherIcon;//天气图标
	private TextView weatherStateText;//天气状态
	private FrameLayout pmStateContainer; // 雾霾指数区（背景色随PM数值改变）
	// infos_page_3.xml 控件

	CircleProgressBar progressBar;

	// 天气\温度\雾霾
	private LinearLayout tempHighLowLayout, pmInfoLayout;
	RelativeLayout pageContainer,tempContainer;

	/**
	 * Stays null until the host calls setPageListener; while null, click notifications are
	 * dropped.
	 */
	private PageActionListener pageListener;

	public void setPageListener(PageActionListener pageListener) {
		this.pageListener = pageListener;
	}

	public static infosViewPage3 newInstance() {
		return new infosViewPage3();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.infos_page_3, container, false);

        pageContainer = (RelativeLayout)view.findViewById(R.id.infos_page_container);
        // Kept invisible until cached weather or a cached hourly array is drawn further down.
        pageContainer.setVisibility(View.INVISIBLE);

        locationText = (TextView) view.findViewById(R.id.txt_user_location);
        updateTimeText = (TextView) view.findViewById(R.id.txt_user_location_update_time);

        temperatureText = (TextView) view.findViewById(R.id.txt_weather_centigrade);
        temperatureHighText = (TextView) view.findViewById(R.id.txt_weather_up);
        temperatureLowText = (TextView) view.findViewById(R.id.txt_weather_dn);
        Typeface mFaceA = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        temperatureText.setTypeface(mFaceA);
        temperatureLowText.setTypeface(mFaceA);
        temperatureHighText.setTypeface(mFaceA);

        pmStateContainer = (FrameLayout) view.findViewById(R.id.pm_state_container);
        pmText = (TextView) view.findViewById(R.id.txt_pm);
        pmStateText = (TextView) view.findViewById(R.id.txt_pm_state);

        hourlyList = (HorizontalListView) view.findViewById(R.id.weather_hour_listview1);

        weatherIcon = (ImageView) view.findViewById(R.id.item_icon);
        weatherStateText = (TextView) view.findViewById(R.id.today_weather_state);

        tempHighLowLayout = (LinearLayout)view.findViewById(R.id.txt_temp_hight_low);
        pmInfoLayout = (LinearLayout) view.findViewById(R.id.txt_pm_info);

        progressBar = (CircleProgressBar)view.findViewById(R.id.circle_progress_bar);
        tempContainer = (RelativeLayout)view.findViewById(R.id.ly_temp);
        temperatureLowText.setTextColor(Color.rgb(159,	227,	254));

        // Registered on the activity, so it must be matched by the unregister in onDestroy.
        registerLocationReceiver();

        // City choice: the located city, else the stored last selected city, else an empty string.
        cityName = LocationManager2.getInstance().getLocation().city;
        if(cityName==null || cityName.length()==0)
        {
            cityName = PreferenceUtils.getString("lastWeatherSelectedCity","");
        }
        // With cached location weather, the page shows it at once. PM2.5 comes from pm25Cache
        // keyed by the chosen city; a null result is ignored by updatePm25.
        if(WeatherDataManager.getInstance().getLocationWeather()!=null)
        {
            pageContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            tempContainer.setVisibility(View.VISIBLE);

            updateWeather(WeatherDataManager.getInstance().getLocationWeather());
            updateTodayWeather(WeatherDataManager.getInstance().getLocationWeather());
            updatePm25(PM25Manager.getInstance().pm25Cache.get(cityName));
        }
        refreshPm25();

        WeatherDataManager.getInstance().requestHourlyWeather(cityName);

        // Replaces the field's initial Page3WeatherCallback, so every later
        // setListener(weatherCallback) in this class installs this simple callback.
        weatherCallback = new Page3WeatherSimpleCallback(this);
        WeatherDataManager.getInstance().setListener(weatherCallback);

        // The hourly cache is keyed by city name. A hit draws the strip and shows the container;
        // no cache or no entry starts the spinner. An empty city does neither.
        if(cityName!=null&&cityName.length()>0)
        {
            if(WeatherDataManager.getInstance().getCityHourlyCache()!=null)
            {
                JSONArray array = WeatherDataManager.getInstance().getCityHourlyCache().get(cityName);
                if(array!=null)
                {
                    updateHourlyWeather(array);
                    pageContainer.setVisibility(View.VISIBLE);
                }else
                {
                    progressBar.startLoading();
                }
            }else
            {
                progressBar.startLoading();
            }

        }

        // Both requests run each time the view is created. The location request runs only with
        // non-zero coordinates, and the city request only with a non-empty city.
        requestLocationWeather();

        requestCityWeather();

        // Each listener is given this fragment; the PM2.5 area gets a different listener class
        // from the three refresh areas.
        hourlyList.setOnClickListener(new RefreshClickListenerA(this));
        temperatureText.setOnClickListener(new RefreshClickListenerB(this));
        tempHighLowLayout.setOnClickListener(new RefreshClickListenerC(this));
        pmInfoLayout.setOnClickListener(new Page3HideClickListener(this));

        // Runs last so the scaling reaches every view found above.
        adjustLayout(view);
        return view;
    }

    /**
     * Set in onCreateView and read by requestCityWeather; updateWeather declares a local of the
     * same name that leaves this field untouched.
     */
    String cityName;
    LocationDetail currentLocation;

    @Override
    public void onDestroy() {
        // Exceptions are swallowed; for example, unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (locationReceiver != null)
        {
            try
            {
                getActivity().unregisterReceiver(locationReceiver);
            } catch (Exception e)
            {
            }
        }

        super.onDestroy();
    }

    //地址信息更新
    private void registerLocationReceiver()
    {
        // Listens for success and failure of both the coordinate fix and the city lookup.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOCATION_DID_UPDATE_LOCATION_NOTIFICATION");
        filter.addAction("LOCATION_DID_UPDATE_CITY_NOTIFICATION");
        filter.addAction("LOCATION_DID_UPDATE_LOCATION_FAILED_NOTIFICATION");
        filter.addAction("LOCATION_DID_UPDATE_CITY_FAILED_NOTIFICATION");

        getActivity().registerReceiver(this.locationReceiver, filter);
    }

    /**
     * Built at construction, so it already exists when registerLocationReceiver runs.
     */
    BroadcastReceiver locationReceiver = new LocationReceiver(this);

    /**
     * This initial value is replaced in onCreateView before any request method uses it.
     */
    private WeatherListener weatherCallback = new Page3WeatherCallback(this);

    final void requestLocationWeather() {
        if (LocationManager2.getInstance().getLocation() != null) {

            // A coordinate of exactly 0.0 counts as no fix, so either one being zero skips the
            // request.
            if (LocationManager2.getInstance().getLocation().longitude != 0.0
                    && LocationManager2.getInstance().getLocation().latitude != 0.0) {
                double longitude = LocationManager2.getInstance().getLocation().longitude;
                double latitude = LocationManager2.getInstance().getLocation().latitude;

                WeatherDataManager.getInstance().setListener(weatherCallback);
                WeatherDataManager.getInstance().requestWeatherByLocation(
                        longitude, latitude);
            }
        }
    }

    /**
     * 按城市请求
     */
    final void requestCityWeather()
    {
        // A null or empty city sends nothing.
        if(cityName!=null && cityName.length()>0)
        {
            WeatherDataManager.getInstance().setListener(weatherCallback);
            WeatherDataManager.getInstance().requestHourlyWeather(cityName);
        }
    }

    /**
     * 将24小时的天气信息解析为数组
     *
     * @param ary
     *            24小时天气json数组
     */
    void updateHourlyWeather(JSONArray ary) {
        // The spinner is stopped even when the array is null or yields no items.
        progressBar.stopLoading();
        progressBar.setVisibility(View.INVISIBLE);

        if (ary != null) {
            String today = DateFormat.format("yyyyMMdd",
                    new GregorianCalendar().getTime()).toString();
            ArrayList<WeatherItem> tmpList = new ArrayList<WeatherItem>(7);

            // The i <= 24 bound caps the list at 25 entries, indices 0 to 24. A 30-entry array
            // gives 25 items. The capacity of 7 is only an initial size.
            for (int i = 0; i < ary.length() && i <= 24; i++) {
                try {
                    JSONObject item = ary.getJSONObject(i);

                    if (item != null) {
                        String curDate = JsonUtils.getString(item, "date");
                        String hour = JsonUtils.getString(item, "sfdate");
                        String weather = JsonUtils.getString(item, "weather");
                        String temperature = JsonUtils.getString(item, "temp1");

                        WeatherItem weaItem = new WeatherItem();
                        weaItem.weather = weather;
                        weaItem.temperature = temperature;
                        // The item's date holds the "sfdate" value, not the "date" value.
                        weaItem.date = hour;

                        tmpList.add(weaItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // An empty result leaves the current adapter in place.
            if (tmpList.size() > 0) {
                WeatherItem[] weatherItems = new WeatherItem[tmpList.size()];
                for (int i = 0; i < tmpList.size(); i++) {
                    weatherItems[i] = tmpList.get(i);
                }

                showHourlyWeather(weatherItems);
            }
        }
    }

    private void showHourlyWeather(WeatherItem[] items) {
        if (hourlyList != null) {
            // A new adapter replaces the old one on every call.
            WeatherHourAdapter whAdapter = new WeatherHourAdapter(
                    getActivity(), items);
            hourlyList.setAdapter(whAdapter);
        }
    }

    final void notifyWeatherClick() {
        if (pageListener != null) {
            pageListener.onAction("infos3", "weather");
        }
    }

    final void notifyPm25Click() {
        if (pageListener != null) {
            pageListener.onAction("infos3", "pm25");
        }
    }

    /**
     * 按位置刷新当前天气
     */
    public void refreshWeatherByLocation() {
        // Same rule as requestLocationWeather: both coordinates must be non-zero.
        if (LocationManager2.getInstance().getLocation() != null) {

            double longitude = LocationManager2.getInstance().getLocation().longitude;
            double latitude = LocationManager2.getInstance().getLocation().latitude;

            if (longitude != 0.0 && latitude != 0.0) {
                WeatherDataManager.getInstance().setListener(weatherCallback);
                WeatherDataManager.getInstance().requestWeatherByLocation(
                        longitude, latitude);
            }
        }
    }

    /**
     * A request is sent only when a location object exists and PM25Manager has a non-empty city. A
     * new Pm25Callback is set on every call, even when no request is sent.
     */
    public void refreshPm25() {
        if (LocationManager2.getInstance().getLocation() != null) {
            String city = PM25Manager.getInstance().getCity();

            if (city != null && city.length() > 0) {
                PM25Manager.getInstance().requestPm25(city);
            }
        }

        PM25Manager.getInstance().setListener(new Pm25Callback(this));
    }

    void updatePm25(PM25Data data) {
        // Null data leaves the PM views as they were.
        if (data != null) {
            pmText.setText(String.format("%d", data.pm25));
            pmStateText.setText(data.state);

            // The container's background must be a GradientDrawable, or the cast throws
            // ClassCastException. Its color is changed in place and then reassigned. setBackground
            // exists only from API 16, so older devices use setBackgroundDrawable.
            GradientDrawable drawable = (GradientDrawable)pmStateContainer.getBackground();
            drawable.setColor(PM25Data.getColor(data.pm25));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                pmStateContainer.setBackgroundDrawable(drawable);
            } else {
                pmStateContainer.setBackground(drawable);
            }

        }
    }

    /**
     * 调整页面
     *
     *
     * @param rootView
     */
    public void adjustLayout(View rootView) {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int displayWidth = metrics.widthPixels;
		// The status bar height is 0 when the reflection lookup fails.
		int displayHeight = metrics.heightPixels - getStatusBarHeight(getActivity());

        // Scales the layout from a 320 dp design width. Example: a width of 1080 px with
        // dip2px(320) giving 960 yields a scale of 1.125.
        float scale = (float) (displayWidth) / DensityUtils.dip2px(getActivity(), 320);
        DensityUtils.scaleView(rootView, scale, getActivity());
        rootView.requestLayout();

        // The footer is what remains below 96 dp plus half and a ninth of the width. Example: a
        // usable height of 1848 with 96 dp at 288 px and width 1080 gives 1848 - 288 - 540 - 120 =
        // 900.
        int footerHeight = displayHeight - DensityUtils.dip2px(getActivity(),96)
                - displayWidth/2 - (displayWidth/9);

        // The cast requires the page container's parent to be a FrameLayout.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)pageContainer.getLayoutParams();
        p.height = footerHeight;

        pageContainer.requestLayout();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the resource id of the platform's status bar height through reflection on an
            // internal class.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is an int resource id, read back through its string form.
            int sbar = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects a "result" object with "sk" (temp, time) and "today" (city, temperature) when
     * "resultcode" is "200".
     */
    public void updateWeather(JSONObject json) {
        if (json != null) {
            String temperature = "", realTime = "";
            String high = "", low = "";
            String cityName = "";

            if (json != null) {
                try {
                    // The comparison is against the string "200", so a numeric 200 does not match.
                    // A missing key throws JSONException and is caught below.
                    if (json.get("resultcode").equals("200")) {
                        JSONObject dataJson = json.getJSONObject("result");

                        if (dataJson.length() > 0) {
                            JSONObject sk = dataJson.getJSONObject("sk");

                            if (sk.length() > 0) {
                                temperature = sk.getString("temp") + "°";
                                realTime = sk.getString("time");
                            }
                            JSONObject today = dataJson
                                    .getJSONObject("today");

                            if (today.length() > 0) {
                                cityName = today.getString("city");

                                // parseTemperatureRange returns the low at index 0 and the high at
                                // index 1.
                                String rangeMinMax[] = WeatherDataManager.parseTemperatureRange(today.getString("temperature"));
                                low = rangeMinMax[0];
                                high = rangeMinMax[1];
                            }

                            // Views change only when a city name was read. Every setText comes
                            // after all parsing, so a JSONException leaves all views untouched.
                            if (cityName.length() > 0) {
                                locationText.setText(cityName);
                                // The "update time" label resource followed by the raw time string
                                // from "sk".
                                updateTimeText.setText(getActivity().getResources()
                                        .getString(R.string.updatetimestr)
                                        + realTime);

                                temperatureText.setText(temperature);

                                temperatureHighText.setText(high);
                                temperatureLowText.setText(low);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes a JSON object with an integer "error_code" of 0 and reads result.today.weather into
     * the state text and icon.
     */
    final void updateTodayWeather(JSONObject weatherJSON) {
        try {
            if (weatherJSON != null
                    && weatherJSON != null
                    && JsonUtils
                    .getInt(weatherJSON, "error_code") == 0) {
                JSONObject dataJson = weatherJSON.getJSONObject("result");

                if (dataJson != null) {
                    if (dataJson.length() > 0) {
                        JSONObject today = dataJson
                                .getJSONObject("today");

                        if (today != null) {
                            String weatherstate = today
                                    .getString("weather");
                            weatherStateText.setText(weatherstate);

                            String iconPath = WeatherDataManager
                                    .weatherIconPath(weatherstate);

                            // With no icon path for the state, the previously shown icon stays.
                            if (iconPath != null && iconPath.length() > 0) {
                                weatherIcon.setImageBitmap(DensityUtils
                                        .loadAssetBitmap(iconPath));
                            }

                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
