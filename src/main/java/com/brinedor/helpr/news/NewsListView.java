/*
 * FrameLayout that inflates view_news_list into itself at construction, whether built from XML or
 * from code; attachToRoot true makes the inflated views its children.
 */
package com.brinedor.helpr.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brinedor.helpr.R;

public class NewsListView extends FrameLayout{

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NewsListView(Context context) {
        super(context);
        init();
	}

	private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_news_list, this, true);
    }
}
