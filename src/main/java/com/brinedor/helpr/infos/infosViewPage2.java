/*
 * Builds the calendar page, which shows today's date as numbers, weekday and lunar text above a
 * list of today's schedule notes, with a quote header at the top of that list. Quotes come from
 * DailyQuoteManager through QuoteLoadCallback, which fills quoteList and lastQuoteTime. A new view
 * reuses stored quotes while they are less than six hours old and otherwise starts a load.
 * refreshCalendarHeader writes the date texts and then reloads the notes, so the views created in
 * onCreateView must exist first. Container, add-button and list-item clicks go to separate
 * listener classes that keep this fragment, and adjustLayout sizes the container from the screen.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.CalendarUtil;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.calendar.LunarCalendar;
import com.brinedor.helpr.calendar.ScheduleDAO;
import com.brinedor.helpr.calendar.CalendarUtils;
import com.brinedor.helpr.calendar.ScheduleDataUtils;
import com.brinedor.helpr.quote.DailyQuoteManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class infosViewPage2 extends Fragment {

    PageActionListener listener;
    /**
     * Filled by loadNotes as year, 1-based month, day of month and a weekday number.
     */
    ArrayList<Integer> selectedDate = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> notes ;
    private ScheduleDAO scheduleDao = null;
    private Calendar calendar = Calendar.getInstance();
    private TextView yearText;
    private TextView lunarText;
    private TextView monthDayText;
    private TextView weekText;
    private ImageView addButton;
    ListView noteList;
    private FrameLayout container;
    private CalendarNoteListAdapter noteAdapter;
    private String noteListKey = "calendar_note_list";
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private  String pendingText;
    private DailyQuoteManager quoteLoader;
    private TextView quoteContent;
    private TextView quoteFrom;
    ArrayList<HashMap<String, String>> quoteList = new ArrayList<>();
    private boolean quoteShown = false;
    /**
     * Six hours in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000, which fits in an int before it
     * is widened to long.
     */
    private long refreshInterval = 1000*60*60*6;
    /**
     * Set by QuoteLoadCallback when quotes arrive. While it is 0, every view creation starts a new
     * load.
     */
    long lastQuoteTime = 0;

    public static infosViewPage2 newInstance() {
        return new infosViewPage2();
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.infos_page_2, container, false);
        this.container = (FrameLayout) rootView.findViewById(R.id.infos_page_container);
        noteList = (ListView) rootView.findViewById(R.id.list_note);
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = layoutInflater.inflate(R.layout.infoviewpage2_quote, null);
        // The header is added before setAdapter, as older ListView versions require. It takes
        // position 0, so list items start at position 1 in click callbacks.
        noteList.addHeaderView(header, null, true);
        quoteContent = (TextView) header.findViewById(R.id.quote_content);
        quoteFrom = (TextView) header.findViewById(R.id.quote_from);
        notes = new ArrayList<>();
        noteAdapter = new CalendarNoteListAdapter(getActivity());

        noteList.setAdapter(noteAdapter);
        noteList.setOnItemClickListener(new CalendarItemClickListener(this));

        yearText = (TextView) rootView.findViewById(R.id.txt_year);
        monthDayText = (TextView)rootView.findViewById(R.id.txt_mounthday);
        lunarText = (TextView)rootView.findViewById(R.id.datetime_nongli);
        weekText = (TextView)rootView.findViewById(R.id.txt_week);
        addButton = (ImageView) rootView.findViewById(R.id.btn_calendar_note_add);
        addButton.setOnClickListener(new AddScheduleClickListener(this));
        // This call comes after noteAdapter is created, because loadNotes returns early while the
        // adapter is null.
        refreshCalendarHeader();
        this.container.setOnClickListener(new ContainerClickListener(this));
        // A new load starts while lastQuoteTime is 0 or six hours or more old. Quotes loaded under
        // six hours ago are redisplayed from quoteList.
        if (lastQuoteTime > 0 && (System.currentTimeMillis() - lastQuoteTime) < refreshInterval) {
            if ((System.currentTimeMillis() - lastQuoteTime) < refreshInterval && quoteList != null) {
                try {
                    showQuote();
                } catch (Exception e) {
                }
            }
        } else {
            // Each stale view creation builds a new manager and a new callback tied to this
            // fragment.
            quoteLoader = new DailyQuoteManager();
            quoteLoader.loadQuotes();
            quoteLoader.setCallback(new QuoteLoadCallback(this));
        }

        // Layout is adjusted last, once the container and the header views are in place.
        adjustLayout(rootView);
        return rootView;
    }



    final void showQuote() {
        HashMap<String, String> entry = new HashMap<>();
        String from = "";
        String content = "";
        // With a null or empty quoteList, the method returns and the texts keep their current
        // values.
        if (quoteList != null && quoteList.size() > 0) {
            // Only the first loaded quote is ever shown.
            entry = quoteList.get(0);
        } else {
            return;
        }
        if (entry != null) {
            quoteShown = true;
            content = entry.get("content");
            from = entry.get("from");
            quoteContent.setText(content);
            quoteFrom.setText(from);
        }
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }
    private void loadNotes () {
        // Before onCreateView runs, notes and noteAdapter are null and no loading happens.
        if (notes == null || noteAdapter == null) {
            return;
        }
        try {
            // The same notes list is cleared and refilled rather than replaced, so the adapter
            // gets the same list object each time.
            notes.clear();
            int year, month, day, week;
            // This local Calendar hides the field of the same name and always reads the current
            // date.
            Calendar calendar = Calendar.getInstance(); // 今天
            // A new DAO is opened on each call and closed after the items are set.
            scheduleDao = new ScheduleDAO(getActivity());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives -1 for Sunday, 0 for
            // Monday and 5 for Saturday.
            week = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            selectedDate = new ArrayList<>();
            selectedDate.add(year);
            selectedDate.add(month);
            selectedDate.add(day);
            selectedDate.add(week);

            // The notes come from whatever loadMonthSchedules returns for today's year, month and
            // day.
            notes.addAll(ScheduleDataUtils.loadMonthSchedules(scheduleDao, year, month, day));
            noteAdapter.setNoteDate(new Integer[]{year,month,day});
            noteAdapter.setItems(notes);
            scheduleDao.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCalendarHeader() {
        // Returns early when the fragment is detached, because the lunar and weekday helpers need
        // an activity.
        if (getActivity() == null) {
            return ;
        }
        StringBuilder builder = new StringBuilder();
        CalendarUtil pagerController = new CalendarUtil(getActivity());
        int year = -1;
        int month = -1;
        int day = -1;
        LunarCalendar calUtil = new LunarCalendar();
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based.
        year = calendar.get(Calendar.YEAR);
        // For example, March is stored as 2, so this gives 3.
        month = 1 + calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        String lunarYear = calUtil.getLunarDate(getActivity(), year, month, day, true);
        String mouth = calUtil.getLunarMonthText();
        // The lunar text is "农历", then the lunar month text, then the string returned by
        // getLunarDate.
        builder.append("农历").append(mouth).append(lunarYear);
        String weekStr = pagerController.getWeekday();
        // Month and day, each padded to two digits and joined as month/day.
        String dayStr = new StringBuilder(CalendarUtils.formatTwoDigits(month)).append("/").append(CalendarUtils.formatTwoDigits(day)).toString();
        weekText.setText(weekStr);
        yearText.setText(String.valueOf(year));
        monthDayText.setText(dayStr);
        lunarText.setText(builder.toString());
        // Notes are reloaded on every header refresh, so both stay on the same current date.
        loadNotes();
    }

    public void adjustLayout(View containerView) {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Usable height is the screen height minus the status bar. When the lookup fails, the
        // status bar counts as 0 and the list grows by that amount.
        int screenHeight = dm.heightPixels - getStatusBarHeight(getActivity());
        float contradover = DensityUtils.dip2px(getActivity(), 320.0F);
        float rdip = screenWidth / contradover;
        DensityUtils.scaleView(containerView,rdip,getActivity());

        containerView.requestLayout();
        int pagesize = DensityUtils.dip2px(getActivity(), 96.0F);
        // For example, on a 1080×1920 screen at density 3.0 with a 72 px status bar, this gives
        // 1848 − 288 − 540 − 120 = 900 px.
        int listHeight = screenHeight - pagesize - screenWidth/2 - screenWidth/9;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)layoutParams;
        // The height is written into the existing params object, and requestLayout makes it take
        // effect without a setLayoutParams call.
        p.height = listHeight;
        container.requestLayout();
    }

    // Reads the status bar height from the internal dimen resource via reflection
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The reflected field holds a resource id, which is read through its string form and
            // parsed back into an int.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If any reflective step throws, the stack trace is printed and 0 is returned.
        return statusBarHeight;
    }

}
