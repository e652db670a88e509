/*
 * Drives a form for entering or editing one account entry: an amount typed on an on-screen keypad,
 * a category, a date and a comment. The arguments pick the mode. When "ID" is present the form is
 * filled from the other arguments and the amount lives in moneyCount; otherwise it starts as "0"
 * in moneyInput. onCreate must read the arguments before onCreateView, which checks accountId,
 * dateArg and commentArg to choose what to show. Each control gets its own listener class built
 * with this fragment. appendInput and reset let code holding the fragment change the amount or
 * clear the form.
 */
package com.brinedor.helpr.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.CalendarViewAdapter;
import com.brinedor.helpr.commonview.DatePickerDialog;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.Calendar;

public class AccountMainFragment extends Fragment
{
    private final static String TAG = "AccountMainFragment";

    /**
     * Slots 0–9 are the digit keys, 10 is clear, 11 is delete, 12 is the decimal point and 13 is
     * ok; onCreateView fills all 14.
     */
    private Button[] numberButtons = new Button[14];

    private Button calendarButton;

    private AccountSelectView classSelectView;

    private TextView backButton;

    private TextView myAccountButton;

    TextView commentView;

    TextView dateView;

    TextView moneyView;

    DatePickerDialog datePicker = null;

    CalendarViewAdapter calendarAdapter = new CalendarViewAdapter(getActivity());

    AccountDateHelper dateFormatter;

    Calendar calendar = Calendar.getInstance();

    int year;

    /**
     * Holds months 1–12 here, because onCreateView adds one to the zero-based Calendar.MONTH.
     */
    int month;

    int day;

    int hour;

    int minute;

    int second;

    String weekday;

    String dateTime;

    SharedPreferences prefs;

    DBManager dbManager;

    String defaultComment;

    String defaultClassName = "吃饭";

    /**
     * Amount for a new entry. "0" marks it as empty, so the first digit replaces the zero instead
     * of being appended.
     */
    String moneyInput = "0";

    /**
     * Amount for an edited entry, from the MONEYCOUNT argument. It is edited instead of moneyInput
     * whenever accountId is set.
     */
    String moneyCount;

    String useClass;

    String dateStr;

    /**
     * Non-null only when editing. It switches the amount buffer, the date source, the category
     * preselection and the role of the top-right button.
     */
    String accountId;

    private String dateArg;

    private String commentArg;

    int flag = 0;

    AccountMainActivity activity;

    int monthValue;

    long timeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The arguments are optional. Without them every argument field stays null and the screen
        // opens as a blank new entry.
        if (getArguments() != null)
        {
            accountId = getArguments().getString("ID");
            dateArg = getArguments().getString("DATE");
            dateStr = getArguments().getString("DATESTR");
            useClass = getArguments().getString("USECLASS");
            moneyCount = getArguments().getString("MONEYCOUNT");
            commentArg = getArguments().getString("COMMENT");
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must be an AccountMainActivity, or this cast throws ClassCastException.
        this.activity = (AccountMainActivity) activity;
        Log.d(TAG, "onAttach");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Used only by the top-right button's listeners, which get it when they are built below.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View rootView = inflater.inflate(
                R.layout.fragment_main_account,
                container,
                false);

        // 设置主题背景
        ImageView bgView = (ImageView)rootView.findViewById(R.id.img_bg);
        Bitmap bgBitmap = WallpaperRepository.getInstance().getBlurBitmap();
        bgView.setImageBitmap(bgBitmap);

        // 软键盘弹出时平移页面
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_PAN);

        // The font is loaded from assets once and shared by the text views and all keypad buttons
        // except delete and dot, which keep the default typeface.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");

        // Private preferences file named "Id". It is kept in a field and not read within this
        // method.
        prefs = getActivity().getSharedPreferences("Id", getActivity().MODE_PRIVATE);

        dbManager = new DBManager(getActivity());

        dateFormatter = new AccountDateHelper();

        // 数字键盘Buttons
        numberButtons[0] = (Button) rootView.findViewById(R.id.zero);
        numberButtons[0].setTypeface(tf);
        numberButtons[1] = (Button) rootView.findViewById(R.id.one);
        numberButtons[1].setTypeface(tf);
        numberButtons[2] = (Button) rootView.findViewById(R.id.two);
        numberButtons[2].setTypeface(tf);
        numberButtons[3] = (Button) rootView.findViewById(R.id.three);
        numberButtons[3].setTypeface(tf);
        numberButtons[4] = (Button) rootView.findViewById(R.id.four);
        numberButtons[4].setTypeface(tf);
        numberButtons[5] = (Button) rootView.findViewById(R.id.five);
        numberButtons[5].setTypeface(tf);
        numberButtons[6] = (Button) rootView.findViewById(R.id.six);
        numberButtons[6].setTypeface(tf);
        numberButtons[7] = (Button) rootView.findViewById(R.id.seven);
        numberButtons[7].setTypeface(tf);
        numberButtons[8] = (Button) rootView.findViewById(R.id.eight);
        numberButtons[8].setTypeface(tf);
        numberButtons[9] = (Button) rootView.findViewById(R.id.nine);
        numberButtons[9].setTypeface(tf);
        numberButtons[10] = (Button) rootView.findViewById(R.id.clear);
        numberButtons[10].setTypeface(tf);
        numberButtons[11] = (Button) rootView.findViewById(R.id.delete);
        numberButtons[12] = (Button) rootView.findViewById(R.id.dot);
        numberButtons[13] = (Button) rootView.findViewById(R.id.ok);
        numberButtons[13].setTypeface(tf);

        classSelectView = (AccountSelectView)rootView.findViewById(R.id.account_select);

        // 选择账目分类
        if (accountId != null)
        {
            // Maps the stored category name to its position so the edited entry opens with its
            // category highlighted. useClass must be non-null here.
            int selectedIndex = indexOfClass(useClass);
            classSelectView.selectItem(selectedIndex);
        }
        classSelectView.setListener(new CategorySelectListener(this));

        // 金额显示文本
        moneyView = (TextView)rootView.findViewById(R.id.tv_money);
        moneyView.setTextSize(45);
        moneyView.setTypeface(tf);
        // For a new entry moneyInput is "0" from its initializer, so the view shows "0". An empty
        // buffer is set back to "0" without updating the text.
        if (accountId == null)
        {
            if (moneyInput.equals(""))
            {
                moneyInput = "0";
            } else
            {
                moneyView.setText(moneyInput);
            }
        } else
        {
            moneyView.setText(moneyCount);
        }

        commentView = (TextView)rootView.findViewById(R.id.account_comment);
        commentView.setTypeface(tf);
        // 显示备注内容
        if (commentArg != null)
        {
            commentView.setText(commentArg);
        } else
        {
            // With no comment argument, the layout's own initial text is kept as defaultComment.
            defaultComment = commentView.getText().toString();
        }

        // 返回列表View响应Button
        backButton = (TextView) rootView.findViewById(R.id.back);
        backButton.setOnClickListener(new DismissListener(this));

        // 打开我的账目View响应Button
        myAccountButton = (TextView)rootView.findViewById(R.id.tv_myaccount);

        // A new entry uses this button to open the my-account view. An edited entry relabels it 保存
        // (save), and its listener saves and gets the keyboard manager.
        if (accountId == null)
        {
            myAccountButton.setOnClickListener(new OpenMyAccountListener(this, imm));
        } else
        {
            myAccountButton.setText("保存");
            myAccountButton.setOnClickListener(new SaveAndHideKeyboardListener(this, imm));
        }

        // A fresh instance, so the clock fields reflect when the view is built rather than when
        // the fragment was constructed.
        calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1–12 form passed to the adapter and
        // the date formatter.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        if (accountId == null)
        {
            // A new entry preselects today's date in the calendar adapter.
            calendarAdapter.setSelectedYear(year);
            calendarAdapter.setSelectedMonth(month);
            calendarAdapter.setSelectedDay(day);
        } else
        {
            if (accountId != null)
            {
                // dateArg must start with a year-month-day token before the first space. Splitting
                // it on "-" gives year, month and day in that order. A missing part throws
                // ArrayIndexOutOfBoundsException, and a non-numeric one throws
                // NumberFormatException.
                String[] date = dateArg.split(" ");
                String[] dateParts = date[0].split("-");

                calendarAdapter.setSelectedYear(Integer.valueOf(dateParts[0]));
                calendarAdapter.setSelectedMonth(Integer.valueOf(dateParts[1]));
                calendarAdapter.setSelectedDay(Integer.valueOf(dateParts[2]));
            }
        }

        // 日历View响应Button
        calendarButton = (Button)rootView.findViewById(R.id.account_calendar_year_month);
        calendarButton.setOnClickListener(new DatePickerOpenListener(this));

        // 显示时间
        dateView = (TextView)rootView.findViewById(R.id.year_month_day);
        dateView.setTypeface(tf);

        // The label text is always built from today. It is shown only when no DATE argument was
        // given; otherwise dateArg is shown exactly as passed.
        weekday = dateFormatter.getChineseWeekday(year, month, day);
        dateTime = String.valueOf(year) + "-" + dateFormatter.formatMonth(month)
                + "-" + dateFormatter.formatDay(day) + " " + weekday;

        if (dateArg == null)
        {
            dateView.setText(dateTime);
        } else
        {
            dateView.setText(dateArg);
        }

        // 键盘响应事件,0-9
        numberButtons[0].setOnClickListener(new KeypadDigit0Listener(this));

        numberButtons[1].setOnClickListener(new KeypadDigit1Listener(this));

        numberButtons[2].setOnClickListener(new KeypadDigit2Listener(this));

        // Digit 3 is bound to AccountMainClickListener, unlike the other digits, which each have a
        // KeypadDigit listener; every listener receives this fragment.
        numberButtons[3].setOnClickListener(new AccountMainClickListener(this));

        numberButtons[4].setOnClickListener(new KeypadDigit4Listener(this));

        numberButtons[5].setOnClickListener(new KeypadDigit5Listener(this));

        numberButtons[6].setOnClickListener(new KeypadDigit6Listener(this));

        numberButtons[7].setOnClickListener(new KeypadDigit7Listener(this));

        numberButtons[8].setOnClickListener(new KeypadDigit8Listener(this));

        numberButtons[9].setOnClickListener(new KeypadDigit9Listener(this));

        // 键盘响应事件，Clear
        numberButtons[10].setOnClickListener(new KeypadClearListener(this));

        // 键盘响应事件，Back
        numberButtons[11].setOnClickListener(new KeypadBackspaceListener(this));

        // 键盘响应事件，Decimal,输入小数点
        numberButtons[12].setOnClickListener(new KeypadDecimalListener(this));

        // 保存设置Button
        numberButtons[13].setOnClickListener(new SaveAccountListener(this));

        return rootView;
    }

    /**
     * Maps a category name to its selector position, in the same order as AccountSelectView's
     * classNames. An unknown name falls back to 0, the same as 吃饭, and a null name throws
     * NullPointerException at the first equals.
     */
    private int indexOfClass(String classname)
    {
        int index = 0;
        if (classname.equals("吃饭"))
        {
            index = 0;
        } else if (classname.equals("购物"))
        {
            index = 1;
        } else if (classname.equals("娱乐"))
        {
            index = 2;
        } else if (classname.equals("交通"))
        {
            index = 3;
        } else if (classname.equals("住房"))
        {
            index = 4;
        } else if (classname.equals("手机"))
        {
            index = 5;
        } else if (classname.equals("还款"))
        {
            index = 6;
        } else if (classname.equals("其他"))
        {
            index = 7;
        }

        return index;
    }

    // 单击数字键盘后输入的数字追加到金额显示框中（最多10位）
    public void appendInput(String appendText)
    {
        // Only one buffer changes per call: moneyCount when editing, moneyInput otherwise. Input
        // stops once the buffer holds 10 characters, counting every character. For example, "123"
        // plus "4" gives "1234", while "0" plus "4" gives "4" because a lone zero is replaced.
        if (accountId != null)
        {
            if (moneyCount.length() < 10)
            {
                if (moneyCount.equals("0"))
                {
                    moneyCount = appendText;
                    moneyView.setText(moneyCount);
                } else
                {
                    moneyCount += appendText;
                    moneyView.setText(moneyCount);
                }
            }
        } else
        {
            if (moneyInput.length() < 10)
            {
                if (moneyInput.equals("0"))
                {
                    moneyInput = appendText;
                    moneyView.setText(moneyInput);
                } else
                {
                    moneyInput += appendText;
                    moneyView.setText(moneyInput);
                }
            }
        }
    }

    /**
     * Returns months 1–12 unchanged and stores them in monthValue. Any other value leaves
     * monthValue as it was, so the previous result is returned, or 0 if none was set.
     */
    public int selectMonth(int month)
    {
        switch (month)
        {
            case 1:
                monthValue = 1;
                break;
            case 2:
                monthValue = 2;
                break;
            case 3:
                monthValue = 3;
                break;
            case 4:
                monthValue = 4;
                break;
            case 5:
                monthValue = 5;
                break;
            case 6:
                monthValue = 6;
                break;
            case 7:
                monthValue = 7;
                break;
            case 8:
                monthValue = 8;
                break;
            case 9:
                monthValue = 9;
                break;
            case 10:
                monthValue = 10;
                break;
            case 11:
                monthValue = 11;
                break;
            case 12:
                monthValue = 12;
                break;
        }

        return monthValue;
    }

    // 重置所有数据
    public void reset()
    {
        // Both buffers return to "0", so the next digit replaces the zero in either mode. The
        // comment is emptied rather than set back to defaultComment.
        moneyInput = "0";

        moneyCount = "0";
        moneyView.setText("0");

        commentView.setText("");
        // Only the time-of-day fields are refreshed. Year, month, day and the date label keep
        // their values.
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }
}
