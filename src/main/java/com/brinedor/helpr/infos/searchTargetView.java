/*
 * Row of search target buttons. Construction inflates a layout into this LinearLayout, tags each
 * of the seven buttons with a SearchSource value and gives them all one shared click listener. The
 * first button starts selected and is kept in selectedView, while the others start unselected.
 * targetListener stays null until setTargetListener is called.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

public class searchTargetView extends LinearLayout {



    public interface SearchTargetListener{

        public void onTargetSelected(SearchSource target);
    }

    SearchTargetListener targetListener;
    public void setTargetListener(SearchTargetListener listener){
        this.targetListener =listener;
    }

    public searchTargetView(Context context)
    {
        super( context);
        initButtons();
    }

    public searchTargetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initButtons();
    }

    /**
     * Inflates the search target buttons and tags each one with its search source.
     */
    private void initButtons() {

        // Inflating with attachToRoot true puts the layout's views under this view, so
        // findViewById on this finds the buttons.
        LayoutInflater infInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infInflater.inflate(R.layout.view_info1_search_target_container, this, true);

        // Each tag holds the SearchSource for that button, which is the only per-button data the
        // shared listener gets besides the view itself.
        baiduWebButton = (Button) this.findViewById(R.id.button_search_baidu);
        baiduWebButton.setOnClickListener(clickListener);
        baiduWebButton.setTag(SearchSource.SEARCH_FROM_BAIDU_WEB);
        baiduWebButton.setSelected(true);

        // Starts as this button, matching the single selected state set above.
        selectedView = baiduWebButton;

        googleButton = (Button) this.findViewById(R.id.button_search_google);
        googleButton.setOnClickListener(clickListener);
        googleButton.setTag(SearchSource.SEARCH_FROM_GOOGLE_WEB);
        googleButton.setSelected(false);

        baiduPicButton = (Button) this.findViewById(R.id.button_search_picture);
        baiduPicButton.setOnClickListener(clickListener);
        baiduPicButton.setTag(SearchSource.SEARCH_FROM_BAIDU_PIC);
        baiduPicButton.setSelected(false);

        novelButton = (Button) this.findViewById(R.id.button_search_novel);
        novelButton.setOnClickListener(clickListener);
        novelButton.setTag(SearchSource.SEARCH_FROM_NOVEL);
        novelButton.setSelected(false);

        mapButton = (Button) this.findViewById(R.id.button_search_map);
        mapButton.setOnClickListener(clickListener);
        mapButton.setTag(SearchSource.SEARCH_FROM_BAIDU_MAP);
        mapButton.setSelected(false);

        jdButton = (Button) this.findViewById(R.id.button_search_jd);
        jdButton.setOnClickListener(clickListener);
        jdButton.setTag(SearchSource.SEARCH_FROM_JD);
        jdButton.setSelected(false);

        taobaoButton = (Button) this.findViewById(R.id.button_search_taobao);
        taobaoButton.setOnClickListener(clickListener);
        taobaoButton.setTag(SearchSource.SEARCH_FROM_TAOBAO);
        taobaoButton.setSelected(false);
    }

    Button baiduPicButton;
    Button novelButton;
    Button mapButton;
    Button taobaoButton;
    Button jdButton;
    Button baiduWebButton;
    Button googleButton;

    View selectedView ;

    /**
     * Field initializers run after super() and before the rest of either constructor, so this
     * listener exists when initButtons attaches it. A call to initButtons from inside the
     * superclass constructor would see null.
     */
    private OnClickListener clickListener = new SearchTargetClickListener(this);
}
