/*
 * One tool cell. It inflates a layout chosen by the column count, finds its icon, badge, title and
 * container views, and scales itself so one cell fills one column. bind then fills in the icon and
 * the label and decides whether the badge shows.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;

public class itemButton extends FrameLayout {
    FrameLayout container;
    ImageView iconView;
    TextView  titleView;
    ImageView newBadge;
    int   labelResId;

    public itemButton(Context context) {
        super(context);
       initView();
    }
        
    public itemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
     }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

       int columnCount = DensityUtils.getColumnCount();
       
        // Both layouts must define the four ids looked up below, or the fields stay null.
        if (columnCount == 5) {
            inflater.inflate(R.layout.view_maintab_grid_item2, this, true);
        } else {
            inflater.inflate(R.layout.view_maintab_grid_item,this, true);
        }

        iconView = (ImageView) findViewById(R.id.item_image);
        newBadge = (ImageView) findViewById(R.id.item_new);
        titleView = (TextView) findViewById(R.id.item_text);
        container = (FrameLayout) findViewById(R.id.itembutton_container);

        resizeToScreen(); 
        container.setOnTouchListener(new ItemButtonTouchListener(this));

    }

    public void resizeToScreen() {
        Resources res = this.getContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        float columnCount = DensityUtils.getColumnCount();
        // The cell width is one column of the screen; for example, 1080 px over 4 columns gives
        // 270 px.
        int itemWidth = (int)(dm.widthPixels / columnCount);

        // item scale

         float scaleWidth = (itemWidth * 1.0f) / DensityUtils.dipToPx(this.getContext(), 160);
        
        View view = this;
        // The scale compares that width with a 160 dp design width: at density 3, 160 dp is 480
        // px, so 270 px gives 0.5625.
        DensityUtils.setViewScale(view, scaleWidth, this.getContext());
    }

    public void bind(int bg, int lableResId, boolean newMsg) {
        this.labelResId = lableResId;
        
        iconView.setBackgroundResource(bg);
        // lableResId must be a string resource, or getString throws.
        titleView.setText(getContext().getString(lableResId));

        boolean hasNew = false;

        if (newMsg)
        {
        	 // The preference key joins the label id with "maintab" (id 42 gives "42maintab"), and
        	 // a true value there hides the badge.
        	 hasNew = PreferenceUtils.getBoolean(lableResId +"maintab", false);     
        }
        
        if (newMsg && !hasNew) {
            newBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a
            // badge lay out alike.
            newBadge.setVisibility(View.INVISIBLE);
        }            
    }

}
