package com.brinedor.helpr.train;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The trains from one city to another, searched in the timetable that ships with the app
 * (assets/train/timetable.txt): each row is the train, its departure from the first station of
 * the from city and its arrival at the first later station of the to city, and the time between.
 */
public class TrainTimesSearchResultView extends LinearLayout {

    public interface TrainTimesResultsActionListener {
        void onAction();
    }

    static final String TITLE_KEY = "title";
    static final String DETAIL_KEY = "detail";

    private TrainTimesResultsActionListener listener;
    TextView summaryView;
    ListView listView;
    final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

    public TrainTimesSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_train_search_result, this, true);
        summaryView = (TextView) findViewById(R.id.train_result_summary);
        listView = (ListView) findViewById(R.id.train_result_list);
        listView.setAdapter(new SimpleAdapter(context, rows, R.layout.view_train_result_item,
                new String[] {TITLE_KEY, DETAIL_KEY}, new int[] {R.id.train_item_title, R.id.train_item_detail}));
    }

    public void setListener(TrainTimesResultsActionListener listener) {
        this.listener = listener;
    }

    public void search(String from, String to, String date) {
        rows.clear();
        for (String[] train : loadTimetable(getContext())) {
            int start = stopOf(train, from, 1);
            int end = start < 0 ? -1 : stopOf(train, to, start + 1);
            if (end > 0) {
                String[] dep = train[start].split(",", -1);
                String[] arr = train[end].split(",", -1);
                HashMap<String, String> row = new HashMap<String, String>();
                row.put(TITLE_KEY, train[0] + "  " + dep[0] + " " + dep[2] + " - " + arr[0] + " " + arr[1]);
                int minutes = minutesBetween(train, start, end);
                row.put(DETAIL_KEY, getContext().getString(R.string.train_duration, minutes / 60, minutes % 60));
                rows.add(row);
            }
        }
        summaryView.setText(getContext().getString(R.string.train_result_summary, date, from, to, rows.size()));
        ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /** The index of the first stop at or after from whose station lies in the city, or -1. */
    private static int stopOf(String[] train, String city, int from) {
        for (int i = from; i < train.length; i++) {
            if (city.length() > 0 && train[i].startsWith(city)) {
                return i;
            }
        }
        return -1;
    }

    /** Minutes from the departure at stop start to the arrival at stop end, over midnight too. */
    static int minutesBetween(String[] train, int start, int end) {
        List<String> times = new ArrayList<String>();
        times.add(train[start].split(",", -1)[2]);
        for (int i = start + 1; i <= end; i++) {
            String[] stop = train[i].split(",", -1);
            times.add(stop[1]);
            if (i < end) {
                times.add(stop[2]);
            }
        }
        int total = 0;
        for (int i = 1; i < times.size(); i++) {
            total += (minutes(times.get(i)) - minutes(times.get(i - 1)) + 24 * 60) % (24 * 60);
        }
        return total;
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    /** The timetable's trains, each as its number followed by its stops ("station,arrive,depart"). */
    static List<String[]> loadTimetable(Context context) {
        List<String[]> trains = new ArrayList<String[]>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("train/timetable.txt"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.length() > 0 && !line.startsWith("#")) {
                    trains.add(line.split("\\|"));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return trains;
    }
}
