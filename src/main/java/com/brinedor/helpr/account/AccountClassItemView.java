/*
 * A FrameLayout that inflates account_class_itemview into itself and keeps references to its
 * image, text and inner frame views; callers set the label through setItemText with a string
 * resource id.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * 类目元素，包含一个ImageView和一个TextView
 * 
 */
public class AccountClassItemView extends FrameLayout {

    ImageView icon;

    TextView label;
    FrameLayout container;


    public AccountClassItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated views as children of this view, which must happen
        // before the findViewById calls below or they would return null.
        layoutInflater.inflate(R.layout.account_class_itemview, this, true);

        icon = (ImageView) this.findViewById(R.id.item_image);
        label = (TextView) this.findViewById(R.id.item_text);
        container = (FrameLayout) this.findViewById(R.id.framelayout);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
   
    /**
     * The int is a string resource id passed to TextView.setText(int), not a number to display.
     */
    public void setItemText(int text) {
    	label.setText(text);
    }

}
