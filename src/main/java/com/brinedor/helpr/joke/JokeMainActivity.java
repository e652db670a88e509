/*
 * Shows a paged, endlessly scrolling list of jokes and lets the user share one to WeChat. onCreate
 * builds the list and requests page 1; ScrollListener asks for further pages at the bottom, and
 * JokeResponseHandler feeds each reply into onJokesLoaded, which appends to the list the adapter
 * shares. A share tap goes through shareJoke and the menu callback to shareToWechat, which relies
 * on the assistant that shareJoke created.
 */
package com.brinedor.helpr.joke;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.share.WeChatShareAssistant;
import com.brinedor.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JokeMainActivity extends FullscreenActivity {

    private final static String logTag = JokeMainActivity.class.getSimpleName();

    /**
     * Items requested per page; a shorter reply is taken as the last page.
     */
    private final static int PAGE_SIZE = 20;
    /**
     * Loading ends when the list reaches exactly this many jokes, which is 10 full pages.
     */
    private final static int MAX_ITEMS = 200;

    private ListView jokesList;
    JokeAdapter adapter = null;
    /**
     * Shared by reference with the adapter; it holds the jokes plus, while more pages may follow,
     * one trailing null.
     */
    private ArrayList<JSONObject> jokes = new ArrayList<JSONObject>();
    private JokeManager jokeManager;
    /**
     * Last requested page; loadNextPage increments it before each request, so the first request is
     * page 1.
     */
    private int currentPage = 0;
    /**
     * Set when a short or final page arrives; ScrollListener reads it to stop asking for pages.
     */
    boolean endReached;
    TopActiveBarView actionBar;
    private WeChatShareAssistant shareAssistant;
    protected BottomAlertDialog shareMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_joke_main);

        actionBar = (TopActiveBarView)findViewById(R.id.action_bar);
        actionBar.setTiltleText("笑话精选");
        actionBar.setListener(new ActionBarListener(this));
        actionBar.setProgressVisiable(View.VISIBLE);
        initList();

        loadNextPage();
    }


    /**
     * Runs once per page reply. It appends the new jokes and, unless the end is reached, a fresh
     * null placeholder so the adapter shows the footer. Example: 20 jokes plus a placeholder and a
     * 20-item reply give 40 jokes plus a placeholder; a 7-item reply instead gives 27 jokes and
     * sets endReached.
     */
    void onJokesLoaded(int page, ArrayList<JSONObject> newJokes) {
        if (jokes == null) {
            return;
        }
        // drop the trailing null placeholder that stands for the footer
        if (adapter.getLoadingMore() && jokes != null) {
            if (jokes.size() >= 1)
                jokes.remove(jokes.get(jokes.size() - 1));
        }
        // The size is taken after the placeholder is removed, so 180 stored jokes plus 20 new ones
        // makes exactly 200 and ends loading.
        if (newJokes.size() < PAGE_SIZE || jokes.size() + newJokes.size() == MAX_ITEMS) {
            endReached = true;
            jokes.addAll(newJokes);
            adapter.setLoadingMore(false);
            adapter.notifyDataSetChanged();
        } else {
            jokes.addAll(newJokes);
            jokes.add(null);
            adapter.setLoadingMore(true);
            adapter.notifyDataSetChanged();
        }

    }

    private void initList()
    {
        jokesList = (ListView)findViewById(R.id.jokes_list);

        adapter = new JokeAdapter(this, jokes);
        adapter.setShareListener(new JokeShareListener(this));
        jokesList.setAdapter(adapter);

        jokesList.setOnScrollListener(new ScrollListener(this));

    }

    /**
     * Creates the manager and its response handler on first use, then requests the next page; the
     * reply arrives later through JokeResponseHandler.
     */
    final void loadNextPage() {
        if (jokeManager == null) {
            jokeManager = new JokeManager();
            jokeManager.setListener(new JokeResponseHandler(this));
        }
        currentPage += 1;
        jokeManager.loadJokes(currentPage, PAGE_SIZE);
    }





    /**
     * Does nothing for a null item, and shows a short toast instead of the menu when WeChat is not
     * installed.
     */
    final void shareJoke(JSONObject item) {

        if (item != null) {
            if (shareAssistant == null) {
                shareAssistant = new WeChatShareAssistant(this);
            }
            if (shareAssistant.isWeChatInstalled()) {
                showShareMenu(item);
            } else {
                Toast.makeText(this, getResources().getString(R.string.shareWechatNotInstall), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a three-entry menu only when none exists: entry 0 is a grey title, entry 1 is Moments
     * and entry 2 is a friend, and the callback captures this item.
     */
    private void showShareMenu(final JSONObject item) {

        if (shareMenu == null) {
            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            HashMap<String,Object> map = new HashMap<String, Object>();
            map.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.share));
            map.put(BottomAlertDialog.KEY_TEXT_COLOR, Color.GRAY);
            map.put(BottomAlertDialog.KEY_TEXT_SIZE, 14);
            map.put(BottomAlertDialog.KEY_PRESS_STATE, R.drawable.color_white_radius_3dp);
            list.add(map);
            map = new HashMap<String, Object>();
            map.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_moment));
            list.add(map);
            map = new HashMap<String, Object>();
            map.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_firend));
            list.add(map);
            shareMenu = new BottomAlertDialog(this, list);
            shareMenu.setListener(new ShareMenuCallback(this, item));
        }
    }

    /**
     * Depends on shareAssistant, which shareJoke created. Index 1 (Moments) calls
     * shareTextWithScene with true, and index 2 (a friend) with false. Any other index shares
     * nothing but is still logged.
     */
    void shareToWechat(int buttonIndex, JSONObject item) {
        String content = JsonUtils.getString(item, "content");
        if (buttonIndex == 1) {
            shareAssistant.shareTextWithScene(content, true);
        } else if (buttonIndex == 2) {
            shareAssistant.shareTextWithScene(content, false);
        }

        Map<String, String> articleParams = new HashMap<String, String>();
        // The logged value is "true" only for index 1.
        articleParams.put("shareBy", String.format("TimeLIne:%s", buttonIndex == 1 ? "true" : "false"));
        FlurryAgent.logEvent("shareJokeToWechat_笑话", articleParams);

    }
}
