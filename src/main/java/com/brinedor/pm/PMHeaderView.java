/*
 * Header view that inflates view_pm_header into itself from either constructor.
 */
package com.brinedor.pm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

public class PMHeaderView extends LinearLayout {

    public PMHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PMHeaderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views are added directly as children of this
        // LinearLayout.
        inflater.inflate(R.layout.view_pm_header, this, true);

    }


}
