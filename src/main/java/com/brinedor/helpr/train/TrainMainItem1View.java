/*
 * The city-to-city search form. It fills the date field with today's date, and on each tap of the
 * search button it hands the trimmed from, to and date texts to the registered listener. The city
 * and date texts are passed on as typed and are not checked here.
 */
package com.brinedor.helpr.train;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The city-to-city tab: from and to cities and the date (today at first), and the search button.
 */
public class TrainMainItem1View extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String from, String to, String date);
    }

    EditText fromEdit;
    EditText toEdit;
    EditText dateEdit;
    private OnSearchListener listener;

    public TrainMainItem1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_train_main_item1, this, true);
        fromEdit = (EditText) findViewById(R.id.edit_train_from);
        toEdit = (EditText) findViewById(R.id.edit_train_to);
        dateEdit = (EditText) findViewById(R.id.edit_train_date);
        // The pattern gives a four-digit year, then two-digit month and day, joined by hyphens.
        // The date is taken once, when the view is built, and is not refreshed if it stays open
        // past midnight.
        dateEdit.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        findViewById(R.id.btn_train_search_city).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setListener is called are dropped.
                if (listener != null) {
                    // Each field is trimmed, so an empty or blank field arrives as an empty
                    // string.
                    listener.onSearch(fromEdit.getText().toString().trim(), toEdit.getText().toString().trim(),
                            dateEdit.getText().toString().trim());
                }
            }
        });
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
