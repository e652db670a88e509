/*
 * Lets the user pick a city from a list read from a string array resource. Each name becomes a
 * City whose sort letter is the uppercase first letter of its pinyin, or "#". The list is sorted
 * with CityComparator and shown through CityListAdapter. Touching a side-bar letter jumps to the
 * first city under that letter. filterCities narrows the shown list by name or pinyin prefix and
 * always searches the full list kept in cities.
 */
package com.brinedor.helpr.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.ClearableEditText;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends FullscreenActivity {

    /**
     * 显示当前选中城市关键字的 Extra 字段
     */
    public static final String SELECTED_CITY_NAME_EXTRA = "SELECTED_CITY_NAEM";
    /**
     * Intent 请求码:城市选择结果
     */
    public static final int REQUEST_CODE = 3021;

    /**
     * Package-private so SideBarListener can move the list to a section.
     */
    ListView cityList;
    private SideBar sideBar;
    private TextView dialogText;
    /**
     * Package-private so SideBarListener can look up section positions.
     */
    CityListAdapter adapter;
    private ClearableEditText searchInput;

    private CityComparator cityComparator;
    private PinyinHelper pinyinHelper;
    /**
     * Full sorted list; the adapter may hold a filtered list instead, but filtering always starts
     * from this one.
     */
    private List<City> cities;


    Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_main);
        ((ImageView)findViewById(R.id.img_bg)).setImageBitmap(
                WallpaperRepository.getInstance().getBlurBitmap());
        initViews();
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
    }

    private void initViews() {
        // 实例化汉字转拼音类
        pinyinHelper = PinyinHelper.getInstance();
        cityComparator = new CityComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in this text view.
        sideBar.setTextView(dialogText);

        /**
         * 设置右侧触摸监听
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

        cityList = (ListView) findViewById(R.id.country_lvcountry);
        cityList.setOnItemClickListener(new CityItemClickListener(this));

        // 读取城市的名称列表
        cities = buildCityList(getResources().getStringArray(R.array.weather_citys));
        // 排序
        Collections.sort(cities, cityComparator);
        adapter = new CityListAdapter(this, cities);
        cityList.setAdapter(adapter);
    }

    /**
     * Builds one City per name and sets its sort letter from the first pinyin character, for
     * example a pinyin of "beijing" gives "B" and a pinyin starting with any other character gives
     * "#".
     */
    private List<City> buildCityList(String[] _data) {
        List<City> fitler_data = new ArrayList<>();
        String pinyin;
        for (int i = 0; i < _data.length; i++) {
            City city = new City();
            city.setName(_data[i]);
            pinyin = pinyinHelper.getPinyin(_data[i]);
            // This name gets a fixed pinyin in place of the helper's result, so it sorts under C.
            if (_data[i].equals("重庆")) {
                pinyin = "chongqing";
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                city.setSortLetter(sortString.toUpperCase());
            } else {
                city.setSortLetter("#");
            }
            fitler_data.add(city);
        }
        return fitler_data;
    }


    /**
     * 搜索关键字变化后，即时过滤出匹配的城市列表
     * @param text      输入的文字
     */
    public void filterCities(String text) {
        List<City> filterCities = new ArrayList<City>();
        // Empty or null text restores the full list; the sort below then works on cities itself.
        if (TextUtils.isEmpty(text)) {
            filterCities = cities;
        } else {
            filterCities.clear();
            for (City city : cities) {
                String cityName = city.getName();
                // A city matches when its name contains the text or its pinyin starts with it; the
                // pinyin test is case-sensitive, so "bei" matches but "Bei" does not.
                if (cityName.indexOf(text.toString()) != -1 || pinyinHelper.getPinyin(cityName).startsWith(text.toString())) {
                    filterCities.add(city);
                }
            }
        }
        Collections.sort(filterCities, cityComparator);
        // Replaces the adapter's list and refreshes the view.
        adapter.setCities(filterCities);
    }


    @Override
    public void onBackPressed() {
        finish();
        // Must follow finish so the exit uses the slide-right animation.
        overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }

}
