/*
 * The train-number tab. On each search tap it sends the typed number to the listener, trimmed and
 * upper-cased. It also renders a timetable row as one line per stop, or the not-found text when no
 * row matched.
 */
package com.brinedor.helpr.train;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The train-number tab: the number, the search button and the stops of the train found.
 */
public class TrainMainItem2View extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String trainNumber);
    }

    EditText numberEdit;
    TextView stopsView;
    private OnSearchListener listener;

    public TrainMainItem2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_train_main_item2, this, true);
        numberEdit = (EditText) findViewById(R.id.edit_train_number);
        stopsView = (TextView) findViewById(R.id.train_stops);
        findViewById(R.id.btn_train_search_number).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Upper-casing makes a lower-case letter prefix match a timetable number
                    // stored in capitals.
                    listener.onSearch(numberEdit.getText().toString().trim().toUpperCase());
                }
            }
        });
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    /** Shows the train's stops, one a line, or the not-found text when stops is null. */
    void showStops(String[] stops) {
        if (stops == null) {
            stopsView.setText(R.string.train_not_found);
            return;
        }
        StringBuilder text = new StringBuilder();
        // Index 0 holds the train number, so the stops start at 1.
        for (int i = 1; i < stops.length; i++) {
            // The limit -1 keeps trailing empty fields, so a stop with no departure time still has
            // stop[2]. For example, "Beijing,08:00," splits into three parts and renders as
            // "Beijing  08:00 / --".
            String[] stop = stops[i].split(",", -1);
            // An empty arrival or departure, as at the first or last stop, is shown as "--".
            text.append(stop[0]).append("  ").append(stop[1].length() > 0 ? stop[1] : "--")
                    .append(" / ").append(stop[2].length() > 0 ? stop[2] : "--").append('\n');
        }
        // The trim drops the newline after the last stop.
        stopsView.setText(text.toString().trim());
    }
}
