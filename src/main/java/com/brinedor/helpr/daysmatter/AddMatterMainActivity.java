/*
 * Builds the screen for creating or editing one countdown entry: a blurred wallpaper backdrop, a
 * title field, a horizontal strip of background images and a date/time wheel. When the launching
 * intent carries a DaysMatter under EXTRA_EDIT_DAYSMATTERS, the fields are prefilled from it, and
 * saveEditedMatter updates that entry by id; otherwise saveNewMatter adds a new one. Both save
 * paths read the wheels through getSelectedDate and pick a random background when none is set.
 * Tapping a background posts a ScrollRunnable to the handler, and scrollToItem and selectBg are
 * package-visible helpers that act on the strip.
 */
package com.brinedor.helpr.daysmatter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.TimePickerView;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AddMatterMainActivity extends FullscreenActivity implements AdapterView.OnItemClickListener{

    private final static String TAG = "AddMatterMainActivity";

    /**
     * Intent extra key for the serialized DaysMatter to edit; a non-null value switches the screen
     * into edit mode.
     */
    public static final String EXTRA_EDIT_DAYSMATTERS = "EDIT_DAYSMATTERS";
    /**
     * Broadcast action string that DaysMatterMainActivity registers its change receiver for.
     */
    public static final String ACTION_EDIT_NOTIFICATION = "EDIT_DAYSMATTERS_NOTIFICATION";

    //top action bar
    private TopActiveBarView topBar;
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread after the current click dispatch returns.
     */
    private Handler handler = new Handler();

    //bg listveiw
    private HorizontalListView bgListView;
    DaysBgAdapter bgAdapter;
    /**
     * File name of the chosen background inside the countdown assets folder; null or empty means
     * none, which makes either save method pick a random one.
     */
    String bgName;

    //time setting
    EditText titleInput;
    private TimePickerView datePicker;

    private Button okButton;

    /**
     * Entry being edited, or null in add mode; read once from the intent in onCreate.
     */
    DaysMatter editMatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_daysmetter);

        ImageView imgBg = (ImageView)findViewById(R.id.img_bg);
        Bitmap blurImg = WallpaperRepository.getInstance().getBlurBitmap();
        imgBg.setImageBitmap(blurImg);

        Intent intent = getIntent();
        // Only a non-null extra turns on edit mode, and the cast expects the sender to have stored
        // a DaysMatter under this key.
        if (intent != null && intent.getSerializableExtra(EXTRA_EDIT_DAYSMATTERS) != null) {
            editMatter = (DaysMatter) intent.getSerializableExtra(EXTRA_EDIT_DAYSMATTERS);
        }
        // Starts with the add-mode heading and is replaced by the edit-mode heading when an entry
        // was passed in.
        String titleString = "新增倒数日";
        if (editMatter != null) {
            titleString = "编辑倒数日";
        }

        topBar = (TopActiveBarView)findViewById(R.id.action_bar);
        topBar.setTiltleText(titleString);
        topBar.setSplitLineVisible(false);
        topBar.setListener(new AddMatterBarListener(this));

        bgListView = (HorizontalListView)findViewById(R.id.bg_listview);

        ArrayList<String> bgList = DaysMatterManager.getInstance().getBackgrounds();
        bgAdapter = new DaysBgAdapter(this, bgList);
        bgListView.setAdapter(bgAdapter);
        bgListView.setOnItemClickListener(this);

        // The wheels start at the current date and time; in edit mode these values are then
        // overwritten from the entry's target date.
        final Calendar c = Calendar.getInstance();

        int curYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 month the picker takes; for
        // example, MONTH 0 becomes 1.
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDay = c.get(Calendar.DAY_OF_MONTH);
        int curHour = c.get(Calendar.HOUR_OF_DAY);
        int curMin = c.get(Calendar.MINUTE);

        datePicker = (TimePickerView) findViewById(R.id.date_picker);
        int[] shadows = new int[3];
        datePicker.setItemTextColor(0xffffffff);
        datePicker.setValueTextColor(0xff000000);
        datePicker.setShadowsColor(shadows);
        datePicker.setDate(curYear, curMonth, curDay);
        datePicker.setTime(curHour, curMin);
        datePicker.setWheelViewStyle(3);

        datePicker.setListener(new AddMatterPickerListener(this));

        titleInput = (EditText)findViewById(R.id.txt_input);

        // In edit mode, a null title is shown as empty text, and the entry's background is kept so
        // that saving without a new choice preserves it. The wheels are then moved to the stored
        // target date.
        if (editMatter != null) {
            String title = editMatter.title;
            if (editMatter.title == null) {
                title = "";
            }
            titleInput.setText(title);
            bgName = editMatter.backgroundImage;
            Date date = editMatter.targetDate;
            GregorianCalendar ca = new GregorianCalendar();
            ca.setTime(date);

            curYear = ca.get(Calendar.YEAR);
            // Same zero-based month shift as for the current date, so the wheel and
            // getSelectedDate agree on 1–12.
            curMonth = ca.get(Calendar.MONTH) + 1;
            curDay = ca.get(Calendar.DAY_OF_MONTH);
            curHour = ca.get(Calendar.HOUR_OF_DAY);
            curMin = ca.get(Calendar.MINUTE);
            datePicker.setCurrentItemYear(curYear);
            datePicker.setCurrentItemMonth(curMonth);
            datePicker.setCurrentItemDay(curDay);
            datePicker.setCurrentItemHour(curHour);
            datePicker.setCurrentItemMinute(curMin);
        }

        okButton = (Button)findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new OkClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Joins the five wheel values into one string and parses it with yyyy-MM-dd HH:mm:ss; seconds
     * are always 00. For example, month 3, day 5, hour 9 and minute 7 give "-3-5 9:7:00" after the
     * year, with no zero padding.
     */
    private Date getSelectedDate() {

        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDay();
        int hour = datePicker.getHour();
        int minute = datePicker.getMin();
        String dayTimeString = String.format("%d-%d-%d %d:%d:00", year, month, day, hour, minute);

        return com.brinedor.helpr.Utils.DateUtils.parseDate(dayTimeString, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Reads the typed title as is (an empty title is passed through) and the picked date, fills in
     * a random background if needed, and hands all three to the manager's addMatter.
     */
    final void saveNewMatter() {
        String title = titleInput.getText().toString();
        Date time = getSelectedDate();

        if (bgName == null || bgName.length() == 0) {
            // The random pick is stored in the field, so a second save from this screen reuses the
            // same background.
            bgName = DaysMatterManager.getInstance().randomBackground();
        }

        DaysMatterManager.getInstance().addMatter(time, title, bgName);
    }

    /**
     * Same steps as saveNewMatter, but saveMatter updates the existing entry by its id; in add
     * mode nothing happens.
     */
    final void saveEditedMatter() {
        if (editMatter != null) {
            String title = titleInput.getText().toString();
            Date time = getSelectedDate();

            if (bgName == null || bgName.length() == 0) {
                bgName = DaysMatterManager.getInstance().randomBackground();
            }
            DaysMatterManager.getInstance().saveMatter(editMatter.id, time, title, bgName);
        }
    }

    /**
     * Chooses a direction by which visible edge the tapped item is nearer, then scrolls so one
     * neighbour stays in view; every item is assumed to be itemWidth wide. Example: first visible
     * 2, last 6, tap 3: 6-3=3 > 3-2=1, so the strip scrolls left, and because 2 <= 2 it scrolls to
     * 2*itemWidth.
     */
    final void scrollToItem(int position, float viewWidth, float itemWidth) {
        int lastPisition = bgListView.getLastVisiblePosition();
        int firstPisition = bgListView.getFirstVisiblePosition();
        boolean scrollLeft = false;
        if ((lastPisition - position) > (position -firstPisition )){
            scrollLeft = true;
        }

        int itemCount = bgListView.getAdapter().getCount();

        if (scrollLeft) {
            //判断是否需要滑动
            if ((position - 1) >= 0 && (position - 1) <= firstPisition ) {
                // Runs only when a previous item exists and is at or before the first visible one;
                // its left edge becomes the view's left edge.
                bgListView.scrollTo((int)((position-1)*itemWidth));
            }
        }
        else {
            if ((position + 1) < itemCount && (position+1) >= lastPisition ) {
                // Aligns the view's right edge with the end of item position+1. For example, first
                // visible 2, last 6, 10 items, tap 5: 6-5=1 is not greater than 5-2=3, so it goes
                // right, and since 6 < 10 and 6 >= 6 it scrolls to 7*itemWidth - viewWidth.
                bgListView.scrollTo((int)((position+1)* itemWidth - viewWidth + itemWidth));
            }
        }
    }

    /**
     * Positions at or past the count are ignored, while negative ones are passed through; the
     * highlight itself is switched by the adapter's setSelectedPosition.
     */
    final void selectBg(int position) {
        if (bgListView != null && bgListView.getAdapter() != null) {
            DaysBgAdapter adapter = (DaysBgAdapter)bgListView.getAdapter();
            if (position < adapter.getCount()) {
                adapter.setSelectedPosition(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bgAdapter != null && bgAdapter.getItem(position) != null && bgAdapter.getItem(position) instanceof String) {

            float viewWidth = 0;
            float itemWidth = 0;

            // Both widths stay 0 when parent or view is missing, so any resulting scroll offset is
            // 0.
            if (parent != null && view != null ) {
                viewWidth = parent.getWidth();
                itemWidth = view.getWidth();
            }

            // Posting defers the scroll until the click callback has returned instead of scrolling
            // inside it.
            handler.post(new ScrollRunnable(this, position, viewWidth, itemWidth));
        }
    }
}
