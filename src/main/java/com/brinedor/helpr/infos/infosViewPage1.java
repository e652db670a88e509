/*
 * Provides a search page with an input field, a source selector and a start button. Each of these
 * is wired to a small listener class that keeps a reference to this fragment. The field source
 * picks the URL template that buildSearchUrl fills with the search word, and it starts at the
 * web-search source. Page actions go out through the PageActionListener passed to setListener.
 * When containerHeight is positive, the container's height is applied as the view is built.
 */
package com.brinedor.helpr.infos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.helpr.application.HelprApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class infosViewPage1 extends Fragment {

    PageActionListener listener;
    FrameLayout container;
    EditText searchInput;
    Button searchButton;
    searchTargetView searchTarget;
    private int containerHeight = 0;
    /**
     * Starts at web search. It is read only by buildSearchUrl, so a change here takes effect at
     * the next URL build.
     */
    SearchSource source = SearchSource.SEARCH_FROM_BAIDU_WEB;

    public static infosViewPage1 newInstance() {
        return new infosViewPage1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.infos_page_1, container, false);
        searchInput = (EditText) rootView.findViewById(R.id.search_content);
        this.container = (FrameLayout) rootView.findViewById(R.id.infos_page_container);
        searchTarget = (searchTargetView) rootView.findViewById(R.id.search_target);
        searchButton = (Button) rootView.findViewById(R.id.search_button_start);
        // The touch, source-hint and click listeners each receive this fragment, so they can read
        // and change its fields, such as source.
        searchInput.setOnTouchListener(new PageTouchListener(this));
        searchTarget.setTargetListener(new SearchSourceHintListener(this));
        searchButton.setOnClickListener(new InfosSearchClickListener(this));
        // The height is applied only when containerHeight is positive. At its initial 0, the
        // layout's own height is kept.
        if (containerHeight > 0) {
            adjustContainerHeight(containerHeight);
        }
        return rootView;
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }
    /**
     * Needs onCreateView to have run first, because searchInput is null until then.
     */
    public void setCursorVisible(boolean yesno) {
        searchInput.setCursorVisible(yesno);
    }
    /**
     * Takes a height in pixels, not dips.
     */
    private void adjustContainerHeight( int height) {
        float radio = 0;
        DisplayMetrics dm = HelprApplication.getAppContext().getResources().getDisplayMetrics();
        float wp = dm.widthPixels;
        float hp = height;
        float r = hp/wp;
        // 0.37931034 is 110/290, the height-to-width ratio of the search panel
        if (r > 0.37931034F) {
            radio = (DensityUtils.px2dip(HelprApplication.getAppContext(), dm.widthPixels) - 20) / 290.0F;

        } else {
            radio = (DensityUtils.px2dip(HelprApplication.getAppContext(), height)  - 20 )/110f;
        }
        // The cast needs the container's layout params to be FrameLayout params, which means the
        // container's parent must be a FrameLayout.
        ViewGroup.LayoutParams p = container.getLayoutParams();
        FrameLayout.LayoutParams pp = (FrameLayout.LayoutParams) p;
        pp.height = height;
        container.setLayoutParams(pp);
    }


    String buildSearchUrl(String word) {
        String url = "";
        String decodedWord;
        // The word is decoded as UTF-8 once, for example "a%20b" becomes "a b". If decoding
        // throws, the original word is kept.
        try {
            decodedWord = URLDecoder.decode(word, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedWord = word;
        }
        // Most templates take the word as passed in, but the video and novel templates take the
        // decoded form.
        switch (source) {
            case SEARCH_FROM_BAIDU_WEB :
                url = String.format("http://www.baidu.com/s?word=%s&ms=1",word);
                break;
            case SEARCH_FROM_BAIDU_MAP :
                url = String.format("http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%s&c=131/newmap=1&ie=utf-8",word);
                break;
            case SEARCH_FROM_BAIDU_PIC :
                // This template inserts the same word in two places, in the query and again in the
                // fragment path.
                url = String.format("http://m.baidu.com/s?tn=bdLISTIphone&st=10312i&pn=0&rn=20&word=%s&ssid=0&from=844b&bd_page_type=1&uid=0&pu=usm@0,sz@1320_2001#!/search/%s/0",word,word);
                break;
            case SEARCH_FROM_BAIDU_VIDEO :
                url = String.format("http://m.video.baidu.com/?from=#search=%s",decodedWord);
                break;
            case SEARCH_FROM_DIANPING :

                break;
            case SEARCH_FROM_58 :

                break;
            case SEARCH_FROM_NOVEL:
                url = String.format("http://wap.ks.yisou.com/?uc_param_str=prdnfrpfbivelabtbmntpvsscp#!/ac/sch/ct/def/keyword/%s/sch_type/book/",decodedWord);
                break;
            case SEARCH_FROM_GOOGLE_WEB:
                url = String.format("https://www.google.com.hk/search?q=%s&hl=zh-CN",word);
                break;
            case SEARCH_FROM_TMALL:
                url = String.format("http://s.m.tmall.com/search.htm?q=%s&type=p",word);
                break;
            case SEARCH_FROM_TAOBAO:
                url = String.format("http://s8.m.taobao.com/munion/search.htm?q=%s&pid=YOUR_TAOBAO_PID&ttid=YOUR_TAOBAO_TTID&",word);
                break;
            case SEARCH_FROM_JD:
                url = String.format("http://m.jd.com/ware/search.action?keyword=%s",word);
                break;
        }
        return url;
    }
}
