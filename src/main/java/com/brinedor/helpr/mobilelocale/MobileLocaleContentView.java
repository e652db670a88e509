/*
 * Inflates its own layout and shows a phone lookup result in five text fields, which are set
 * together through one call.
 */
package com.brinedor.helpr.mobilelocale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The result panel of the phone number lookup: carrier, card type, area, area code and postcode.
 */
public class MobileLocaleContentView extends LinearLayout {

    private TextView companyView;
    private TextView cardView;
    private TextView areaView;
    private TextView areaCodeView;
    private TextView zipView;

    public MobileLocaleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run this, so the field references exist however the view is built.
        initViews();
    }

    public MobileLocaleContentView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Attaching to this (the true flag) makes the layout's views children of this
        // LinearLayout, which is why findViewById on the view itself finds them next.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mobile_locale_content, this, true);
        companyView = (TextView) findViewById(R.id.locale_company);
        cardView = (TextView) findViewById(R.id.locale_card);
        areaView = (TextView) findViewById(R.id.locale_area);
        areaCodeView = (TextView) findViewById(R.id.locale_areacode);
        zipView = (TextView) findViewById(R.id.locale_zip);
    }

    /**
     * Values are shown as given, in parameter order, with no checking.
     */
    public void setLocaleInfo(String company, String card, String area, String areaCode, String zip) {
        companyView.setText(company);
        cardView.setText(card);
        areaView.setText(area);
        areaCodeView.setText(areaCode);
        zipView.setText(zip);
    }
}
