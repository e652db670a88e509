/*
 * Lists joke JSON objects in a ListView, showing one shared footer view in place of the last row
 * while more pages load. The activity passes in its own joke list, appends each page to it and
 * toggles loadingMore, and getView then turns the trailing null entry into the footer. Each row's
 * share button carries its joke as a tag, which ShareClickListener hands to the share listener.
 */
package com.brinedor.helpr.joke;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.FooterView;
import com.brinedor.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JokeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Replaced by the caller's list in the constructor, so later additions made by the activity
     * show up after notifyDataSetChanged.
     */
    private List<JSONObject> jokes = new ArrayList<JSONObject>();
    /**
     * True while the last list entry is a null placeholder for the footer rather than a joke.
     */
    private boolean loadingMore = false;
    private FooterView footerView;

    ShareListener shareListener;

    public interface ShareListener {
        public void onShare(JSONObject jokeObject);
    }

    public JokeAdapter(Context ctx, List<JSONObject> jokes) {
        this.context = ctx;
        this.jokes = jokes;
    }

    public boolean getLoadingMore() {
        return loadingMore;
    }

    public void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    public void setLoadingMore(boolean busy) {
        loadingMore = busy;
    }


    public FooterView getFooterView() {
        return footerView;
    }

    public void setFooterStatus(int status) {
        if (footerView != null) {
            footerView.setStatus(status);
        }
    }

    @Override
    public int getCount() {
        return jokes.size();
    }

    @Override
    public Object getItem(int position) {
        return jokes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // With loadingMore set, the last position holds the null placeholder, so it shows the
        // footer; for 20 jokes plus the placeholder, position 20 gets the footer.
        if (loadingMore && position == jokes.size() - 1) {

            // One footer instance is created lazily and reused for every page, so its status
            // carries over between loads.
            if(footerView==null){
                footerView=new FooterView(parent.getContext());
                footerView.setLoadFontColor(Color.BLACK);
                AbsListView.LayoutParams params = new		AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(params);

            }
            setFooterStatus(1);
            convertView = footerView;

        } else {

            ViewHolder viewHolder = null;
            // A recycled footer has no ViewHolder tag, so it cannot serve as a joke row and a
            // fresh row is inflated instead.
            if (convertView == null || (convertView != null && convertView == footerView)) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.view_jokelist_item, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
                viewHolder.shareButton = (Button)convertView.findViewById(R.id.btnshare);
                // The listener is attached once per inflated row; which joke it shares comes from
                // the button's tag, which is reset on every bind.
                viewHolder.shareButton.setOnClickListener(new ShareClickListener(this));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            Object joke = jokes.get(position);

            // A null placeholder fails this test, so nothing is read from it.
            if (joke instanceof JSONObject) {
                JSONObject item = (JSONObject)joke;

                String content = JsonUtils.getString(item, "content");
                String updateTime = JsonUtils.getString(item, "updatetime");
                viewHolder.contentView.setText(content);
                viewHolder.timeView.setText(updateTime);

                // The tag is overwritten on each bind, so a recycled row shares the joke it
                // currently shows.
                viewHolder.shareButton.setTag(joke);
            }
        }


        return convertView;
    }


    private static class ViewHolder {
        private TextView contentView, timeView;
        private Button shareButton;
    }

}
