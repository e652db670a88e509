/*
 * Header for the violation results. It shows the total fine and the total points, each placed into
 * its own formatted string resource. The totals arrive as strings and are shown as given, with no
 * parsing.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * Head row of the result list: the fine total and the points total.
 */
public class ViolationDetailHeadView extends LinearLayout {

    private TextView moneyText;
    private TextView pointsText;

    public ViolationDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_violation_detail_head, this, true);
        moneyText = (TextView) findViewById(R.id.violation_total_money);
        pointsText = (TextView) findViewById(R.id.violation_total_points);
    }

    public void setHeader(String totalMoney, String totalPoints) {
        // Each total is the format argument of its string resource, so the units and wording come
        // from the resource.
        moneyText.setText(getContext().getString(R.string.violation_total_money, totalMoney));
        pointsText.setText(getContext().getString(R.string.violation_total_points, totalPoints));
    }
}
