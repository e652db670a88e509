/*
 * Inflates a single text item for the date selector into this FrameLayout and lets callers set its
 * label from a string resource; selection is handled by the plain FrameLayout behaviour.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

public class ConstelltionDateItemView extends FrameLayout {
   TextView textView;
    FrameLayout container;

    /**
     * Only the AttributeSet constructor exists, so this view is built from XML or with an explicit
     * AttributeSet.
     */
    public ConstelltionDateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.constelltion_select_date_item, this, true);
        textView = (TextView)findViewById(R.id.item_text);
        container = (FrameLayout)findViewById(R.id.constelltion_layout);


    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * res is a string resource id, not literal text.
     */
    public void setItemText(int res){
        textView.setText(res);
    }

}
