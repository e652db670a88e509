/*
 * Shows a news list in a fragment and opens a chosen item in an in-app browser screen. onCreate
 * registers a loaded-news listener with the shared NewsManager. onCreateView scales the layout to
 * the screen width, binds the adapter to newsItems, routes item clicks to NewsItemClickListener
 * and then asks the manager to load news. openNewsLink logs the item's type to Flurry analytics
 * and starts the browser activity with the item's link, title and icon.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.news.NewBrowserActivity;
import com.brinedor.helpr.news.NewsAdapter;
import com.brinedor.helpr.news.NewsManager;
import com.brinedor.helpr.web.WebMainActivity;
import com.brinedor.json.JsonUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class infosNewsViewPage  extends Fragment {
    JSONArray newsItems = new JSONArray();
    ListView newsList;
    NewsAdapter adapter = null;
    public static infosNewsViewPage newInstance() {
        return new infosNewsViewPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsManager mgr = NewsManager.getInstance();
        // The listener is registered here, before any view exists, so it is in place ahead of the
        // loadNews call that onCreateView makes.
        mgr.setListener(new InfosNewsLoadedListener(this));
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.infos_page_news, container, false);
        // Scaling runs on the freshly inflated tree, before the list is found and given its
        // adapter.
        adjustLayout(rootView);

        adapter = new NewsAdapter(getActivity(), newsItems);

        // 设置数据源
        newsList = (ListView) rootView.findViewById(R.id.news_listveiw);
        newsList.setAdapter(adapter);
        newsList.setOnItemClickListener(new NewsItemClickListener(this));
        // A load is requested on every view creation, including each time the fragment's view is
        // rebuilt.
        NewsManager.getInstance().loadNews();
        return rootView;
    }

    final void openNewsLink(JSONObject news, Bitmap icon) {
        // A null item is ignored, so no analytics event is logged and no screen opens.
        if (news == null) {
            return;
        }
        String link =  JsonUtils.getString(news,"link");
        String title = JsonUtils.getString(news,"title");
        String type = JsonUtils.getString(news,"type");
        // A null or empty type is replaced with "其他", so the logged event always carries a type
        // value.
        if(type == null || type.length() <= 0 ) {
            type = "其他";
        }
        HashMap<String,String > map = new HashMap<>();
        map.put("type",type);
        FlurryAgent.logEvent("NewsInfoView_Clicked", map);
        Intent intent = new Intent(getActivity(), NewBrowserActivity.class);
        intent.putExtra(WebMainActivity.EXTRA_URL, link);
        intent.putExtra(WebMainActivity.EXTRA_TITLE, title);
        intent.putExtra(WebMainActivity.EXTRA_TITLE_ICON, icon);
        // The share flag is the fixed string "dailyRead" for every item opened from this list.
        intent.putExtra(WebMainActivity.EXTRA_SHARE_FLAG, "dailyRead");
        getActivity().startActivity(intent);
        // The animation is set right after startActivity so that it applies to this transition.
        getActivity().overridePendingTransition(R.anim.center_scale_in,R.anim.hold);
    }

    public void adjustLayout(View containerView) {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels - getStatusBarHeight(getActivity());
        float contradover = DensityUtils.dip2px(getActivity(), 320.0F);
        // The scale is the width measured against a 320dp design width. For example, at a density
        // of 3.0, 320dp is 960 px, and a 1080 px wide screen gives 1080 / 960 = 1.125.
        float rdip = screenWidth / contradover;
        DensityUtils.scaleView(containerView,rdip,getActivity());

        containerView.requestLayout();

    }

    // Reads the status bar height from the internal dimen resource via reflection
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The reflected field holds a resource id, which is read through its string form and
            // parsed back into an int.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If any reflective step throws, the stack trace is printed and 0 is returned.
        return statusBarHeight;
    }

}
