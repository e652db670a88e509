/*
 * Builds the home screen and routes every tool opening. onCreate counts app launches, loads the
 * home wallpaper, and wires the search box and overlay, the info pager with its indicator, and the
 * tab strip. It also sets up the four tool panels, each with its own pager, adapter and page
 * indicator. Tile, search and info-card callbacks all end in selectPage, which looks the tool up
 * in TOOL_SCREENS, adds one to that tool's stored open count and starts its screen. Pager heights
 * are set once the main layout has a width. The broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.brinedor.helpr.home;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinedor.helpr.QQMisic.QQMisicBrowserActivity;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.Utils.SortConfig;
import com.brinedor.helpr.account.AccountMainActivity;
import com.brinedor.helpr.battery.BatteryMainActivity;
import com.brinedor.helpr.calculator.CalculatorMainActivity;
import com.brinedor.helpr.calendar.CalendarActivity;
import com.brinedor.helpr.commonphone.CommonPhoneMainActivity;
import com.brinedor.helpr.commonview.CustomStyleDialog;
import com.brinedor.helpr.constelltion.ConstelltionMainActivity;
import com.brinedor.helpr.daysmatter.DaysMatterMainActivity;
import com.brinedor.helpr.dictionary.DictionaryMainActivity;
import com.brinedor.helpr.doctor.DoctorMainActivity;
import com.brinedor.helpr.dream.DreamMainActivity;
import com.brinedor.helpr.exchange.ExChangeMainActivity;
import com.brinedor.helpr.flashlight.FlashLightActivity;
import com.brinedor.helpr.foodmenu.FoodMenuActivity;
import com.brinedor.helpr.gamecenter.GameCenterMainActivity;
import com.brinedor.helpr.group.GroupMainActivity;
import com.brinedor.helpr.idcard.IdCardMainActivity;
import com.brinedor.helpr.infos.infosViewPagerAdapter;
import com.brinedor.helpr.joke.JokeMainActivity;
import com.brinedor.helpr.maintab.DailyToolPagerAdapter;
import com.brinedor.helpr.maintab.LifeSearchPageAdapter;
import com.brinedor.helpr.maintab.PocketMarketAdapter;
import com.brinedor.helpr.maintab.ReadDiscoverAdapter;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.maintab.ToolRepository;
import com.brinedor.helpr.merchant.BusinessMainActivity;
import com.brinedor.helpr.metro.MetroMainActivity;
import com.brinedor.helpr.mirror.CameraMirrorActivity;
import com.brinedor.helpr.mobilelocale.MobileLocaleMainActivity;
import com.brinedor.helpr.movie.MovieMainActivity;
import com.brinedor.helpr.novel.NovelMainActivity;
import com.brinedor.helpr.oil.OilMainActivity;
import com.brinedor.helpr.qrcode.QRScannerActivity;
import com.brinedor.helpr.quote.DailyQuoteMainActivity;
import com.brinedor.helpr.ruler.RulerMainActivity;
import com.brinedor.helpr.secret.SecretMainActivity;
import com.brinedor.helpr.setting.HelprSettingAcitivity;
import com.brinedor.helpr.tabrootbutton.mainTabScrollView;
import com.brinedor.helpr.ticket.TicketBrowserActivity;
import com.brinedor.helpr.ticket.TicketMainActivity;
import com.brinedor.helpr.train.TrainMainActivity;
import com.brinedor.helpr.violation.ViolationMainActivity;
import com.brinedor.helpr.waimai.WaiMaiMainActivity;
import com.brinedor.helpr.wallpaper.WallpaperMainActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;
import com.viewpagerindicator.IconPageIndicator;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The main screen: the wallpaper, the search box, the category tabs over four panels of tool
 * tiles (daily tools, life query, read/discover under the phone-housekeeper tab, pocket market).
 * A tile tap arrives here with the tool's title string id and opens that tool's screen.
 */
public class HelprActivity extends FullscreenActivity {

    /** The screen each tool opens, by the tool's title string id. A tool missing here opens nothing. */
    static final HashMap<Integer, Class<? extends Activity>> TOOL_SCREENS = new HashMap<Integer, Class<? extends Activity>>();

    static {
        // Keys are string resource ids, so a tile's title id also serves as its tool id. Putting
        // the same id twice would keep only the later screen.
        TOOL_SCREENS.put(R.string.tool_qr, QRScannerActivity.class);
        TOOL_SCREENS.put(R.string.tool_calendar, CalendarActivity.class);
        TOOL_SCREENS.put(R.string.tool_daysmatter, DaysMatterMainActivity.class);
        TOOL_SCREENS.put(R.string.search_id, IdCardMainActivity.class);
        TOOL_SCREENS.put(R.string.search_phone, MobileLocaleMainActivity.class);
        TOOL_SCREENS.put(R.string.search_violation, ViolationMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_notepad, SecretMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_joke, JokeMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_wallpaper, WallpaperMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_dailyquote, DailyQuoteMainActivity.class);
        TOOL_SCREENS.put(R.string.search_phonesearch, CommonPhoneMainActivity.class);
        TOOL_SCREENS.put(R.string.search_train, TrainMainActivity.class);
        TOOL_SCREENS.put(R.string.search_lotto, TicketMainActivity.class);
        TOOL_SCREENS.put(R.string.search_weblottery, TicketBrowserActivity.class);
        TOOL_SCREENS.put(R.string.search_group, GroupMainActivity.class);
        TOOL_SCREENS.put(R.string.search_doctor, DoctorMainActivity.class);
        TOOL_SCREENS.put(R.string.search_gamecenter, GameCenterMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_fiction, NovelMainActivity.class);
        TOOL_SCREENS.put(R.string.search_recipe, FoodMenuActivity.class);
        TOOL_SCREENS.put(R.string.tool_qqmisic, QQMisicBrowserActivity.class);
        TOOL_SCREENS.put(R.string.search_movie, MovieMainActivity.class);
        TOOL_SCREENS.put(R.string.search_stores, BusinessMainActivity.class);
        TOOL_SCREENS.put(R.string.search_gas, OilMainActivity.class);
        TOOL_SCREENS.put(R.string.search_metro, MetroMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_account, AccountMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_constelltion, ConstelltionMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_battery, BatteryMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_flash, FlashLightActivity.class);
        TOOL_SCREENS.put(R.string.tool_ruler, RulerMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_calculator, CalculatorMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_dream, DreamMainActivity.class);
        TOOL_SCREENS.put(R.string.search_waimai, WaiMaiMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_mirror, CameraMirrorActivity.class);
        TOOL_SCREENS.put(R.string.tool_dictionary, DictionaryMainActivity.class);
        TOOL_SCREENS.put(R.string.tool_currency, ExChangeMainActivity.class);
    }

    static int currentPage;

    /**
     * Set by the first back press in onBackPressed. While it is true, the next back press finishes
     * the screen instead of warning again.
     */
    boolean pendingFlag;
    View mainLayout;
    ImageView wallpaperView;
    Bitmap wallpaperBitmap;
    EditText searchEditText;
    View overlayView;
    int randomTitleIndex;
    mainTabScrollView tabScrollView;
    infosViewPagerAdapter infoHeaderView;
    IconPageIndicator pageIndicator;
    ActionBroadcastReceiver actionReceiver;
    int firstPromptOpenedTimes;
    int secondPromptOpenedTimes;

    View dailyToolPanel;
    View lifeQueryPanel;
    View phoneHousekeeperPanel;
    View pocketMarketPanel;
    ViewPager dailyToolPager;
    ViewPager lifeQueryPager;
    ViewPager phoneHousekeeperPager;
    ViewPager pocketMarketPager;
    DailyToolPagerAdapter dailyToolAdapter;
    LifeSearchPageAdapter lifeQueryAdapter;
    ReadDiscoverAdapter phoneHousekeeperAdapter;
    PocketMarketAdapter pocketMarketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This calls FullscreenActivity.onCreate, which requests no title and full screen. Window
        // features must be requested before setContentView, so this call has to come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpr);
        DensityUtils.init(this);
        // Counts app openings by reading the stored value (0 when absent) and writing it back plus
        // one, so the first launch stores 1.
        PreferenceUtils.putInt("appOpenedTimesHelpr", PreferenceUtils.getInt("appOpenedTimesHelpr", 0) + 1);

        mainLayout = findViewById(R.id.main_layout);
        wallpaperView = (ImageView) findViewById(R.id.home_wallpaper);
        wallpaperBitmap = WallpaperRepository.getInstance().getHomeWallpaper();
        wallpaperView.setImageBitmap(wallpaperBitmap);
        searchEditText = (EditText) findViewById(R.id.home_search_edit);
        overlayView = findViewById(R.id.home_search_overlay);
        searchEditText.setOnTouchListener(new SearchTouchListener(this));
        findViewById(R.id.home_setting).setOnClickListener(new HelprButtonClickListener(this));
        BaiduHotSearch.getInstance().addListener(new TitleRandomListener(this));
        HelprHomeSearchView searchView = (HelprHomeSearchView) findViewById(R.id.home_search_view);
        searchView.bindFragmentManager(getSupportFragmentManager());
        searchView.setListener(new SearchViewListener(this));

        ViewPager infoPager = (ViewPager) findViewById(R.id.info_pager);
        // The adapter receives the height from the pager's layout params, which is the value the
        // layout declares, not a measured size, since nothing has been laid out yet.
        infoHeaderView = new infosViewPagerAdapter(this, infoPager.getLayoutParams().height, getSupportFragmentManager());
        infoHeaderView.setPageListener(new HelprActivityInfoListener(this));
        infoPager.setAdapter(infoHeaderView);
        pageIndicator = (IconPageIndicator) findViewById(R.id.info_indicator);
        pageIndicator.setViewPager(infoPager);
        pageIndicator.setOnPageChangeListener(new HomePageChangeListener(this));
        // The info page shown first: the last one seen, or the one chosen in the settings.
        if (PreferenceUtils.getBoolean("autoHomeInfoLastPage", true)) {
            pageIndicator.setCurrentItem(PreferenceUtils.getInt("currentHomeInfoLastPage", 0));
        } else {
            pageIndicator.setCurrentItem(PreferenceUtils.getInt("homeInfoLastPage", 0));
        }

        tabScrollView = (mainTabScrollView) findViewById(R.id.home_tab_scroll);
        tabScrollView.setTabs(new int[] {R.string.daily_tool, R.string.Life_query, R.string.phone_housekeeper, R.string.pocket_market});
        tabScrollView.setOnTabItemClickListener(new TabSelectListener(this));

        ToolRepository repository = ToolRepository.getInstance();
        // Each panel's adapter gets its own tool list from the ToolRepository singleton and its
        // own page listener, which is how a tile tap on that panel reaches this activity.
        dailyToolAdapter = new DailyToolPagerAdapter(this, getSupportFragmentManager(), repository.getTools());
        dailyToolAdapter.setPageListener(new HomeTabSelectedListener(this));
        lifeQueryAdapter = new LifeSearchPageAdapter(this, getSupportFragmentManager(), repository.getSearchTools());
        lifeQueryAdapter.setPageListener(new HomeTabPositionListener(this));
        phoneHousekeeperAdapter = new ReadDiscoverAdapter(this, getSupportFragmentManager(), repository.getReadTools());
        phoneHousekeeperAdapter.setPageListener(new HomeTabIndexListener(this));
        pocketMarketAdapter = new PocketMarketAdapter(this, getSupportFragmentManager(), repository.getShopTools());
        pocketMarketAdapter.setPageListener(new HomeTabListener(this));

        dailyToolPanel = findViewById(R.id.daily_tool_panel);
        lifeQueryPanel = findViewById(R.id.life_query_panel);
        phoneHousekeeperPanel = findViewById(R.id.phone_housekeeper_panel);
        pocketMarketPanel = findViewById(R.id.pocket_market_panel);
        // setupPager binds adapter, pager and indicator in one step. The returned pagers are kept
        // so onMainLayoutReady can resize all four together.
        dailyToolPager = setupPager(R.id.daily_tool_pager, R.id.daily_tool_indicator, dailyToolAdapter, new FirstIndicatorListener(this));
        lifeQueryPager = setupPager(R.id.life_query_pager, R.id.life_query_indicator, lifeQueryAdapter, new ThirdIndicatorListener(this));
        phoneHousekeeperPager = setupPager(R.id.phone_housekeeper_pager, R.id.phone_housekeeper_indicator, phoneHousekeeperAdapter, new SecondIndicatorListener(this));
        pocketMarketPager = setupPager(R.id.pocket_market_pager, R.id.pocket_market_indicator, pocketMarketAdapter, new FourthIndicatorListener(this));
        // Only the daily-tool panel is made visible here; the other three keep the visibility the
        // layout gives them.
        dailyToolPanel.setVisibility(View.VISIBLE);

        // The main layout has no width until the first layout pass, so the pager heights are
        // derived later from a global-layout listener rather than computed here.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HelprLayoutListener(this));
        actionReceiver = new ActionBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager2.UPDATE_LOCATION_ACTION);
        // Besides the system connectivity and date-change actions, the receiver listens for
        // app-wide action strings sent by other code. The exact strings must match what those
        // senders use.
        filter.addAction("ApplicationWillEnterForegroundNoti");
        filter.addAction("HOMEWALLPAPER_CHANGE_NOTIFICATION");
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("NEW_VERSION_NOTIFICATION");
        registerReceiver(actionReceiver, filter);
        LocationManager2.getInstance().requestLocation();
    }

    private ViewPager setupPager(int pagerId, int indicatorId, PagerAdapter adapter, IconPageIndicator.OnEdgeListener edgeListener) {
        ViewPager pager = (ViewPager) findViewById(pagerId);
        pager.setAdapter(adapter);
        IconPageIndicator indicator = (IconPageIndicator) findViewById(indicatorId);
        indicator.setViewPager(pager);
        indicator.setEdgeListener(edgeListener);
        return pager;
    }

    /** Gives each tool pager the height of its two rows of tiles, one column's width each. */
    void onMainLayoutReady() {
        // Example: a 1080 px wide layout with 4 columns gives 270 px rows and pagers 540 px high.
        // Integer division drops any remainder, so tiles may fall a pixel short of the full width.
        int rowHeight = mainLayout.getWidth() / DensityUtils.getColumnCount();
        for (ViewPager pager : new ViewPager[] {dailyToolPager, lifeQueryPager, phoneHousekeeperPager, pocketMarketPager}) {
            pager.getLayoutParams().height = rowHeight * 2;
            // Changing the height in the existing params object does not by itself trigger a new
            // measure, so each pager asks for layout.
            pager.requestLayout();
        }
    }

    void hideAllPanels() {
        // INVISIBLE rather than GONE keeps each panel's space, so the area below the tabs does not
        // collapse while panels are switched.
        dailyToolPanel.setVisibility(View.INVISIBLE);
        lifeQueryPanel.setVisibility(View.INVISIBLE);
        phoneHousekeeperPanel.setVisibility(View.INVISIBLE);
        pocketMarketPanel.setVisibility(View.INVISIBLE);
    }

    /** Moves on from the current panel to the next one, which slides in from the right. */
    void showNext(View current, View next) {
        current.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        next.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
    }

    /** Goes back from the current panel to the previous one, which slides in from the left. */
    void showPrevious(View previous, View current) {
        current.setVisibility(View.INVISIBLE);
        previous.setVisibility(View.VISIBLE);
        previous.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
    }

    /** Opens the tool with this title string id and counts the opening for the usage sort. */
    void selectPage(int toolId) {
        // An id with no entry yields null. The call then returns before counting, so unmapped
        // tools neither open nor affect the usage sort.
        Class<? extends Activity> screen = TOOL_SCREENS.get(toolId);
        if (screen == null) {
            return;
        }
        // The key joins SortConfig.prefix and the tool's displayed title with an underscore:
        // prefix P and title Calculator give "P_Calculator". Because the title comes from
        // getString, counts are kept under a different key in each app language.
        String key = String.format("%s_%s", SortConfig.prefix, getString(toolId));
        PreferenceUtils.putInt(key, PreferenceUtils.getInt(key, 0) + 1);
        if (screen == QQMisicBrowserActivity.class) {
            // the music page's address is a setting
            QQMisicBrowserActivity.start(this, HelprRequestCore.getConfigValue("QQMUSIC_URL"), getString(toolId), null);
        } else {
            startActivity(new Intent(this, screen));
        }
    }

    /** A pocket-market tile opens its tool the same way. */
    void switchTab(int toolId) {
        selectPage(toolId);
    }

    /** A tool picked in the search overlay opens the way its tile does. */
    void switchToTab(int toolId) {
        selectPage(toolId);
    }

    /** The settings button opens the settings screen. */
    void onHelprButtonClick() {
        startActivity(new Intent(this, HelprSettingAcitivity.class));
    }

    /** The info cards open the screens of their tools. */
    void openWeather() {
        // Like a tile tap, this goes through selectPage, so the card opens something only when its
        // id is in TOOL_SCREENS and is counted the same way.
        selectPage(R.string.tool_weather);
    }

    void openPm25() {
        selectPage(R.string.tool_pm2_5);
    }

    void openSecondInfo() {
        selectPage(R.string.tool_calendar);
    }

    void openFourthInfo() {
        selectPage(R.string.tool_constelltion);
    }

    /** The new wallpaper is in place; nothing else on this screen depends on it. */
    void onWallpaperChanged() {
    }

    void showNewVersionDailog(JSONObject versionInfo) {
        // optString returns an empty string when versionInfo lacks "message", so the dialog still
        // shows, just without text.
        new CustomStyleDialog.Builder(this).setMessage(versionInfo.optString("message"))
                .setPositiveButton(R.string.bar_sure, new DismissDialogListener(this)).create().show();
    }

    void openSearchPage() {
        overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate. Without this the activity would leak
        // the receiver once destroyed.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
        BaiduHotSearch.release();
    }

    /**
     * Back first closes the quick note's background picker; then the first press only warns and a
     * second one within two seconds leaves the app.
     */
    @Override
    public void onBackPressed() {
        // A true result consumes this press, so the exit warning is neither shown nor armed.
        if (infoHeaderView.hideNotePadBg()) {
            return;
        }
        if (pendingFlag) {
            finish();
            return;
        }
        pendingFlag = true;
        Toast.makeText(this, R.string.home_exit_again, Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, where onBackPressed runs, so
        // ResetFlagRunnable runs there 2000 ms later.
        new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
    }
}
