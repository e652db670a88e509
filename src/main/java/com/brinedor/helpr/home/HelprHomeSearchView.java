/*
 * Home search overlay: a text field filters a combined list of tools, two pagers show site
 * shortcuts and hot-search keywords, and a list of web search targets turns the typed text into a
 * URL. The constructors inflate the layout and wire the cancel button, text watcher and editor
 * listener; bindFragmentManager must run before the user types, because it creates the toolAdapter
 * and newsAdapter that the watcher and news listener use. The helper listener classes in this
 * package read and write the package-private fields directly, and they send outward events through
 * the SearchListener set by setListener.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.maintab.ToolModel;
import com.brinedor.helpr.maintab.ToolRepository;
import com.brinedor.helpr.qrcode.QRCodeGoodsPriceListView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.viewpagerindicator.IconPageIndicator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class HelprHomeSearchView extends FrameLayout {

    /**
     * Until a listener is set, the cancel, tool, web target and site shortcut handlers skip their
     * work, since each checks it for null.
     */
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * onTabSelected gets a tool's toolId, onWebSearch a URL built by buildSearchUrl, and
     * onToolSelected the query chosen on a site shortcut page.
     */
    public interface SearchListener {
        void onTabSelected(int tab);

        void onSearchSubmitted();

        void onWebSearch(String query);

        void onToolSelected(String name);
    }

    SearchListener listener;
    EditText searchInput;
    private Button cancelButton;
    private ViewPager webSearchPager;
    private QRCodeGoodsPriceListView toolList;
    private QRCodeGoodsPriceListView webPageList;
    private WebPagerAdapter webPagerAdapter;
    private IconPageIndicator webSearchIndicator;
    commonToolAdapter toolAdapter;
    private commonWebPageAdapter webPageAdapter;
    /**
     * The repository's tool, search-tool and read-tool lists joined in that order; a tool present
     * in more than one list appears more than once.
     */
    ArrayList<ToolModel> tools;

    /**
     * The list the tool list currently shows, which ToolItemClickListener uses to map a row
     * position to a tool; with empty search text it is the same object as tools.
     */
    ArrayList<ToolModel> filteredTools;

    LinearLayout webPageContainer;

    LinearLayout toolsContainer;
    LinearLayout webNewsContainer;

    private LinearLayout webSearchContainer;
    /**
     * Created in bindFragmentManager; WebNewsListener gives it the loaded keywords and attaches it
     * to webNewsPager.
     */
    NewsPagerAdapter newsAdapter;

    ViewPager webNewsPager;
    IconPageIndicator webNewsIndicator;

    public HelprHomeSearchView(Context context) {
        super(context);
        initViews();
    }

    public HelprHomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Runs from both constructors, so a view made in code and one inflated from XML are wired the
     * same way.
     */
    private void initViews(){

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true the layout's views become children of this FrameLayout, which
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.view_home_search, this, true);

        ((ImageView) findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        searchInput = (EditText) findViewById(R.id.home_search);

        cancelButton = (Button) findViewById(R.id.home_cancel);

        webSearchPager = (ViewPager) findViewById(R.id.viewpager_webSearch);

        toolList = (QRCodeGoodsPriceListView) findViewById(R.id.home_search_list_tools);
        webPageList = (QRCodeGoodsPriceListView) findViewById(R.id.home_search_list_webpage);
        webPageContainer = (LinearLayout) findViewById(R.id.common_webpage_container);
        toolsContainer = (LinearLayout) findViewById(R.id.common_tools_container);
        webNewsContainer = (LinearLayout) findViewById(R.id.webnews_container);

        webSearchContainer = (LinearLayout) findViewById(R.id.websearch_container);

        // Start state for empty text: web targets hidden, tools shown; SearchTextWatcher switches
        // these as the text changes.
        webPageContainer.setVisibility(GONE);

        toolsContainer.setVisibility(VISIBLE);

        webSearchIndicator = (IconPageIndicator) findViewById(R.id.indicator_webSearch);


        webNewsPager = (ViewPager) findViewById(R.id.viewpager_webNews);
        webNewsIndicator = (IconPageIndicator) findViewById(R.id.indicator_webNews);

        cancelButton.setOnClickListener(new CancelClickListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        tools = new ArrayList<>();

        tools.addAll(ToolRepository.getInstance().getTools());
        tools.addAll(ToolRepository.getInstance().getSearchTools());
        tools.addAll(ToolRepository.getInstance().getReadTools());

        // Shares the object rather than copying it, matching the state SearchTextWatcher restores
        // when the text is cleared.
        filteredTools = tools;

        // The shortcut pager is two fifths of the screen width tall; the division is integer math
        // before the float conversion, so 1080 px gives 432 and 1081 px also gives 432.
        float height = getContext().getResources().getDisplayMetrics().widthPixels * 2 / 5;

        // The cast requires the pager's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webSearchPager.getLayoutParams();
        layoutParams.height = (int) height;
        webSearchPager.requestLayout();

        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
    }


    /**
     * Builds both fragment pagers on the given manager and the two list adapters; page fragments
     * are created lazily and cached by the pager adapters.
     */
    public void bindFragmentManager(FragmentManager fragmentManager){
        webPagerAdapter = new WebPagerAdapter(getContext(), fragmentManager);
        newsAdapter = new NewsPagerAdapter(getContext(), fragmentManager);

        webSearchPager.setAdapter(webPagerAdapter);
        webSearchIndicator.setViewPager(webSearchPager);


        // The news section stays hidden until WebNewsListener receives a non-null keyword list and
        // shows it.
        webNewsContainer.setVisibility(GONE);
        BaiduHotSearch baiduHotSearch = BaiduHotSearch.getInstance();
        baiduHotSearch.addListener(new WebNewsListener(this));
        baiduHotSearch.refresh();
        // WebPagerAdapter passes this listener to a page fragment when getItem first builds that
        // page.
        webPagerAdapter.setListener(new WebSearchListener(this));



        toolAdapter = new commonToolAdapter(getContext());
        toolList.setAdapter(toolAdapter);
        // The tool list starts unfiltered, matching filteredTools.
        toolAdapter.setTools(tools);

        webPageAdapter = new commonWebPageAdapter(getContext());
        webPageList.setAdapter(webPageAdapter);


        toolList.setOnItemClickListener(new ToolItemClickListener(this));

        webPageList.setOnItemClickListener(new WebPageItemClickListener(this));

    }



     /**
      * Builds the URL for web target position tab, from 0 to 5; any other tab gives an empty
      * string. Only case 4 uses the decoded query, and the others insert param as given. Text that
      * does not decode (a % without two hex digits after it, as in "100%") is used as given.
      */
     final String buildSearchUrl(String param, int tab) {
        String query;
        try {
            // URLDecoder also turns plus signs into spaces, so "a+b%20c" becomes "a b c" for case
            // 4 while the other cases keep "a+b%20c".
            query = URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            query = param;
            e.printStackTrace();
        }

        String url = "";
        switch (tab) {
            // 百度网页
            case 0: {
                // String.format inserts param without further encoding, so the text goes into the
                // URL as typed.
                url = String.format("http://www.baidu.com/s?word=%s&ms=1", param);
            }
            break;

            // 百度手机搜索
            case 1: {
                // The same param fills both placeholders, once as the word parameter and once in
                // the fragment path.
                url = String.format("http://m.baidu.com/s?tn=bdLISTIphone&st=10312i&pn=0&rn=20&word=%s"
                        + "&ssid=0&from=844b&bd_page_type=1&uid=0&pu=usm@0,sz@1320_2001#!/search/%s/0", param, param);
            }
            break;

            // 淘宝搜索
            case 2: {
                url = String.format("http://s8.m.taobao.com/munion/search.htm?q=%s&pid=YOUR_TAOBAO_PID&ttid=YOUR_TAOBAO_TTID&", param);
            }
            break;

            // 京东搜索
            case 3: {
                url = String.format("http://m.jd.com/ware/search.action?keyword=%s", param);
            }
            break;

            // 易搜图书
            case 4: {
                url = String.format("http://wap.ks.yisou.com/?uc_param_str=prdnfrpfbivelabtbmntpvsscp#!/ac/sch/ct/def/keyword/%s/sch_type/book/", query);
            }
            break;

            // Google
            case 5: {
                url = String.format("https://www.google.com.hk/search?q=%s&hl=zh-CN", param);
            }
            break;

            default: {
            }
            break;
        }
        return url;
    }


}
