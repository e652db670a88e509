/*
 * Shows draw results for the lottery picked by the "lotteryId" intent extra. onCreate puts the
 * blurred wallpaper behind the screen, maps the numeric id to a title on the top bar and attaches
 * a TicketDetailListAdapter to the list. It then calls queryLottery with today's date and
 * showAllDates set. queryLottery turns the API key, the id and a year-MM-dd date into a request
 * URL and hands the response to DetailTicketQueryHandler. The date label's
 * DetailTicketDateClickListener is given the same id string, so later queries for this screen use
 * it.
 */
package com.brinedor.helpr.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.CalendarViewAdapter;
import com.brinedor.helpr.commonview.DatePickerDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DetailTicketActivity extends FullscreenActivity {

    TextView calendarTitle; // 时间
    TopActiveBarView titleBar; // 头部控件
    ListView listView;
    ArrayList<HashMap<String, String>> ticketRows;
    TicketDetailListAdapter adapter;
    protected int lotteryIndex;
    String lotteryTitle;
    String lotteryIdText; //彩票类型id
    private int year;
    private int month;
    private int day;
    private String monthText;
    private String dayText;
    private int lotteryIdNum;

    DatePickerDialog datePicker = null; // 日期选择器
    /**
     * Its selection is seeded with today's year, month and day at the end of onCreate.
     */
    CalendarViewAdapter calendarAdapter = new CalendarViewAdapter(getBaseContext());

    /**
     * Passed as isAllDates for the first query made in onCreate.
     */
    boolean showAllDates = true;
    ArrayList<HashMap<String, Object>> cachedItems = new ArrayList<HashMap<String, Object>>();
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailticket);

        ImageView bgImageView = (ImageView) findViewById(R.id.img_bg);
        WallpaperRepository manager = WallpaperRepository.getInstance();
        Bitmap bitmap = manager.getBlurBitmap();
        bgImageView.setImageBitmap(bitmap);
        calendarTitle = (TextView) this.findViewById(R.id.calendar_year_mounth);
        // The date label starts hidden, and queryLottery hides it again at the start of every
        // query.
        calendarTitle.setVisibility(android.view.View.INVISIBLE);
        this.titleBar = (TopActiveBarView) this.findViewById(R.id.detailaction_bar);
        // Top bar actions go to DetailTicketBarListener, which gets this activity.
        this.titleBar.setListener(new DetailTicketBarListener(this));
        
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from zero, so adding 1 turns January into 1, as the padding and
        // the date string in queryLottery expect.
        month = c.get(Calendar.MONTH) + 1;// 获取当前月份
        day = c.get(Calendar.DAY_OF_MONTH);// 获取当日期

        Bundle bundle = getIntent().getExtras();
        // The extra must be present and hold a decimal integer, or Integer.valueOf throws; the
        // string form is kept because the URL and the click listener take it as is.
        String lotteryId = bundle.getString("lotteryId");

        int lotteryId_int = Integer.valueOf(lotteryId);
        // Each id from 1 to 37 has a fixed title; any other id leaves the bar's title as it was.
        switch (lotteryId_int) {
            case 1:
                this.titleBar.setTiltleText("双色球");
                break;
            case 2:
                this.titleBar.setTiltleText("福彩3D");
                break;
            case 3:
                this.titleBar.setTiltleText("新3D");
                break;
            case 4:
                this.titleBar.setTiltleText("七乐彩");
                break;
            case 5:
                this.titleBar.setTiltleText("超级大乐透");
                break;
            case 6:
                this.titleBar.setTiltleText("七星彩");
                break;
            case 7:
                this.titleBar.setTiltleText("排列3");
                break;
            case 8:
                this.titleBar.setTiltleText("排列5");
                break;
            case 9:
                this.titleBar.setTiltleText("14场胜负彩");
                break;
            case 10:
                this.titleBar.setTiltleText("任选9场");
                break;
            case 11:
                this.titleBar.setTiltleText("四场进球");
                break;
            case 12:
                this.titleBar.setTiltleText("六场半全场");
                break;
            case 13:
                this.titleBar.setTiltleText("22选5");
                break;
            case 14:
                this.titleBar.setTiltleText("十一运夺金");
                break;
            case 15:
                this.titleBar.setTiltleText("时时彩");
                break;
            case 16:
                this.titleBar.setTiltleText("新时时彩");
                break;
            case 17:
                this.titleBar.setTiltleText("11选5");
                break;
            case 18:
                this.titleBar.setTiltleText("新11选5");
                break;
            case 19:
                this.titleBar.setTiltleText("重庆11选5");
                break;
            case 20:
                this.titleBar.setTiltleText("上海11选5");
                break;
            case 21:
                this.titleBar.setTiltleText("上海时时乐");
                break;
            case 22:
                this.titleBar.setTiltleText("北京快乐8");
                break;
            case 23:
                this.titleBar.setTiltleText("山东群英会");
                break;
            case 24:
                this.titleBar.setTiltleText("泳坛夺金");
                break;
            case 25:
                this.titleBar.setTiltleText("广州快乐十分");
                break;
            case 26:
                this.titleBar.setTiltleText("广西快乐十分");
                break;
            case 27:
                this.titleBar.setTiltleText("湖南快乐十分");
                break;
            case 28:
                this.titleBar.setTiltleText("重庆快乐十分");
                break;
            case 29:
                this.titleBar.setTiltleText("PK拾");
                break;
            case 30:
                this.titleBar.setTiltleText("8选3");
                break;
            case 31:
                this.titleBar.setTiltleText("新快3");
                break;
            case 32:
                this.titleBar.setTiltleText("快3");
                break;
            case 33:
                this.titleBar.setTiltleText("老快3");
                break;
            case 34:
                this.titleBar.setTiltleText("欢11选5");
                break;
            case 35:
                this.titleBar.setTiltleText("湖南幸运赛车");
                break;
            case 36:
                this.titleBar.setTiltleText("快乐扑克3");
                break;
            case 37:
                this.titleBar.setTiltleText("老快乐十分");
                break;	
            default:
                break;
        }
        // 初始化ListView
        listView = (ListView) this.findViewById(R.id.detailticket_list);
        adapter = new TicketDetailListAdapter(this);
        listView.setAdapter(adapter);
        // The first query uses today's date in all-dates mode, before the calendar adapter is
        // seeded.
        queryLottery(lotteryId, year, month, day, showAllDates);
        //设定日历适配器
        calendarAdapter.setSelectedYear(year);
        calendarAdapter.setSelectedMonth(month);
        calendarAdapter.setSelectedDay(day);
        //日历点击监听
        calendarTitle.setOnClickListener(new DetailTicketDateClickListener(this, lotteryId));

        HashMap<String, String> map = new HashMap<String, String>();
        // The logged "type" is whatever title the bar shows, so an unmapped id logs the bar's
        // earlier text.
        map.put("type", titleBar.getTitleText());
        FlurryAgent.logEvent("HelprSearch_ticket彩票查询", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back runs the default back handling, finishes the activity and plays the slide-out
        // animation; returning true consumes the key, and every other key goes to the default
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            this.finish();
            overridePendingTransition(R.anim.hold, R.anim.push_right_out);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Stores the id as an int and as text on each call, shows the top bar's progress indicator,
     * builds the request URL and sends it asynchronously; on the request path this method leaves
     * the indicator visible.
     */
    public void queryLottery(String lotteryId, int year, int month, int day, boolean isAllDates) {
        calendarTitle.setVisibility(android.view.View.INVISIBLE);
        lotteryIdNum = Integer.valueOf(lotteryId);
        lotteryIdText = lotteryId;
        titleBar.setProgressVisiable(View.VISIBLE);

		// Both parts are padded to two digits, for example month 3 and day 15 give "03" and "15";
		// the year is used unpadded.
		if (month < 10) // 如果月份为个位数则在前面补0
        {
            monthText = String.valueOf(month);
            monthText = "0" + monthText;
        }
        else
            monthText = String.valueOf(month);
        
        if (day < 10) // 如果日期为个位数则在前面补0
        {
            dayText = String.valueOf(day);
            dayText = "0" + dayText;
        }
        else
            dayText = String.valueOf(day);

        // Builds a year-MM-dd string, which only goes into the URL as the date parameter.
        String date = String.valueOf(year) + "-" + monthText + "-" + dayText;
        // The key is looked up by the name "LOTTERY_API_KEY".
        String APIKey = HelprRequestCore.getApiKey("LOTTERY_API_KEY");
		// With no key, no request is made and the progress is hidden again.
		if (APIKey != null) {
			String url = "";
			// In all-dates mode the ids split into two groups: the first requests by key and id
			// only, the second also sends the date.
			if (isAllDates) {
	            switch (lotteryIdNum) {
	                case 1:     //双色球
	                case 2:     //福彩3D
	                case 3:     //新3D
	                case 4:     //七乐彩
	                case 5:     //超级大乐透
	                case 6:     //七星彩
	      	      	case 7:     //排列3
	      	      	case 8:     //排列5
	      	      	case 9:     //14场胜负彩
	      	      	case 10:    //任选9场
	      	      	case 11:    //四场进球
	      	      	case 12:    //六场半全场
	      	      	case 13:    //22选5  
	      	      	case 21:    //上海时时乐
	      	      	case 24:    //泳坛夺金
	      	      	case 26:    //广西快乐十分
	      	      	case 27:    //湖南快乐十分
	      	      	{
	      	      		// No date parameter is sent for this group.
	      	      		url = String.format("http://v.juhe.cn/lottery/query?key=%s&lotteryid=%s", APIKey, lotteryId);
	      	      	}
	      	      	break;
	                case 14:     //十一运夺金
	                case 15:     //时时彩
	                case 16:     //新时时彩
	                case 17:     //11选5
	                case 18:     //新11选5
	                case 19:     //重庆11选5
	                case 20:     //上海11选5
	                case 22:     //北京快乐8
	                case 23:     //山东群英会
	                case 25:     //广州快乐十分
	                case 28:     //重庆快乐十分
	                case 29:     //PK拾
	                case 30:     //8选3
	                case 31:     //新快3
	                case 32:     //快3 
	                case 33:     //老快3
	                case 34:     //欢11选5
	                case 35:     //湖南幸运赛车
	                case 36:	 //快乐扑克
	                case 37:     //老快乐十分
	      	      	{
	      	      		// This group adds the date parameter even in all-dates mode.
	      	      		url = String.format("http://v.juhe.cn/lottery/query?key=%s&lotteryid=%s&date=%s", APIKey, lotteryId, date);
	      	      	}
	      	      	break;
      	      		// Unknown ids show a failure toast and send no request.
      	      		default:
      	      			Toast.makeText(this, "查询失败！", Toast.LENGTH_SHORT).show();
      	      			titleBar.setProgressVisiable(View.INVISIBLE);
      	      			return;
				}
			} else if (!isAllDates) {
				url = String.format("http://v.juhe.cn/lottery/query?key=%s&lotteryid=%s&date=%s", APIKey, lotteryId, date);
			}
			FlurryAgent.logEvent("RequestLottData");
			// A new client is made for each query; DetailTicketQueryHandler gets this activity to
			// act on the response.
			com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
			client.get(this, url, new DetailTicketQueryHandler(this));
		} else {
			titleBar.setProgressVisiable(View.INVISIBLE);
		}
    }
}
