/*
 * Shows the draw results for one lottery type, chosen by the numeric "lotteryId" string argument.
 * onCreateView sets the bar title from that id, builds the result list with an empty adapter, then
 * calls loadLottery with today's date. loadLottery builds a query address and sends it, handing
 * the reply to TicketDetailResponseHandler along with this fragment. Most fields are
 * package-visible, so other classes in this package can read and change them.
 */
package com.brinedor.helpr.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.CalendarViewAdapter;
import com.brinedor.helpr.commonview.DatePickerDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class TicketDetailFragment extends Fragment {
	private static final String TAG = "TicketMainFragment";
	TopActiveBarView actionBar;
	ListView ticketList;
	TextView calendarTitle;
	ArrayList<HashMap<String, String>> ticketData;
	TicketDetailListAdapter adapter;
	DatePickerDialog datePicker = null;
	CalendarViewAdapter calendarAdapter = new CalendarViewAdapter(getActivity());
	protected int lotteryIndex;
	String lotteryLabel;
	String lotteryIdText; // 彩票ID
	private int lotteryType; // 彩票类型
	private int year, month, day; // 年月日
	private String dayText, monthText; // 子串月日
	boolean noDateQuery = true,
			// noDateQuery为true时部分彩种查询不带date参数，为false时都按日期查询
			loading = false;
	ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();

	/**
	 * Set in onAttach; the cast requires the host to be a TicketMainActivity, otherwise attaching
	 * throws ClassCastException.
	 */
	TicketMainActivity activity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TicketMainActivity) activity;
		Log.d(TAG, "onAttach");

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.fragment_ticket_detail, container, false);
		ImageView bgImageView = (ImageView) layoutView.findViewById(R.id.img_bg);
		bgImageView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

		this.calendarTitle = (TextView) layoutView.findViewById(R.id.calendar_year_mounth);
		// Starts hidden, and loadLottery hides it again at the start of every query.
		calendarTitle.setVisibility(View.INVISIBLE);

		this.actionBar = (TopActiveBarView) layoutView.findViewById(R.id.detailaction_bar);
		this.actionBar.setListener(new TicketDetailBarListener(this));
		Calendar calendar = Calendar.getInstance();
		this.year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so 1 is added to get 1 to 12; January gives 0 + 1 = 1.
		this.month = calendar.get(Calendar.MONTH) + 1;
		this.day = calendar.get(Calendar.DAY_OF_MONTH);

		// 获取彩票类型对应ID号
		Bundle args = getArguments();
		// The arguments must be present and hold a numeric id string, since Integer.valueOf throws
		// NumberFormatException for a missing or non-numeric value.
		String lotteryid = args.getString("lotteryId");
		// Ids 1 to 37 each set their own title; any other id leaves the title unchanged but is
		// still passed on to loadLottery.
		switch (Integer.valueOf(lotteryid)) {
		case 1:
			this.actionBar.setTiltleText("双色球");
			break;
		case 2:
			this.actionBar.setTiltleText("福彩3D");
			break;
		case 3:
			this.actionBar.setTiltleText("新3D");
			break;
		case 4:
			this.actionBar.setTiltleText("七乐彩");
			break;
		case 5:
			this.actionBar.setTiltleText("超级大乐透");
			break;
		case 6:
			this.actionBar.setTiltleText("七星彩");
			break;
		case 7:
			this.actionBar.setTiltleText("排列3");
			break;
		case 8:
			this.actionBar.setTiltleText("排列5");
			break;
		case 9:
			this.actionBar.setTiltleText("14场胜负彩");
			break;
		case 10:
			this.actionBar.setTiltleText("任选9场");
			break;
		case 11:
			this.actionBar.setTiltleText("四场进球");
			break;
		case 12:
			this.actionBar.setTiltleText("六场半全场");
			break;
		case 13:
			this.actionBar.setTiltleText("22选5");
			break;
		case 14:
			this.actionBar.setTiltleText("十一运夺金");
			break;
		case 15:
			this.actionBar.setTiltleText("时时彩");
			break;
		case 16:
			this.actionBar.setTiltleText("新时时彩");
			break;
		case 17:
			this.actionBar.setTiltleText("11选5");
			break;
		case 18:
			this.actionBar.setTiltleText("新11选5");
			break;
		case 19:
			this.actionBar.setTiltleText("重庆11选5");
			break;
		case 20:
			this.actionBar.setTiltleText("上海11选5");
			break;
		case 21:
			this.actionBar.setTiltleText("上海时时乐");
			break;
		case 22:
			this.actionBar.setTiltleText("北京快乐8");
			break;
		case 23:
			this.actionBar.setTiltleText("山东群英会");
			break;
		case 24:
			this.actionBar.setTiltleText("泳坛夺金");
			break;
		case 25:
			this.actionBar.setTiltleText("广州快乐十分");
			break;
		case 26:
			this.actionBar.setTiltleText("广西快乐十分");
			break;
		case 27:
			this.actionBar.setTiltleText("湖南快乐十分");
			break;
		case 28:
			this.actionBar.setTiltleText("重庆快乐十分");
			break;
		case 29:
			this.actionBar.setTiltleText("PK拾");
			break;
		case 30:
			this.actionBar.setTiltleText("8选3");
			break;
		case 31:
			this.actionBar.setTiltleText("新快3");
			break;
		case 32:
			this.actionBar.setTiltleText("快3");
			break;
		case 33:
			this.actionBar.setTiltleText("老快3");
			break;
		case 34:
			this.actionBar.setTiltleText("欢11选5");
			break;
		case 35:
			this.actionBar.setTiltleText("湖南幸运赛车");
			break;
		case 36:
			this.actionBar.setTiltleText("快乐扑克3");
			break;
		case 37:
			this.actionBar.setTiltleText("老快乐十分");
			break;

		default:
			break;
		}
		this.ticketList = (ListView) layoutView.findViewById(R.id.detailticket_list);
		// The adapter starts empty; rows appear only once setItems is called with results.
		this.adapter = new TicketDetailListAdapter(getActivity());
		this.ticketList.setAdapter(this.adapter);

		// The first load uses noDateQuery true, so the types in loadLottery's first group are
		// queried without a date.
		this.loadLottery(lotteryid, this.year, this.month, this.day, this.noDateQuery);

		// The calendar selection starts on today, matching the date of the first query.
		this.calendarAdapter.setSelectedYear(this.year);
		this.calendarAdapter.setSelectedMonth(this.month);
		this.calendarAdapter.setSelectedDay(this.day);
		this.calendarTitle.setOnClickListener(new TicketDateClickListener(this, lotteryid));
		// The event records whatever title is shown, so an unlisted id logs the bar's default
		// title.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("type", this.actionBar.getTitleText());
		FlurryAgent.logEvent("HelprSearch_ticket彩票查询", maps);
		return layoutView;
	}

	// 根据彩票id和年月日进行彩票信息查询
	public void loadLottery(String lotteryid, int year, int month, int day, boolean noDateQuery) {

		// Each query hides the date title, stores the type as both int and string, and shows the
		// bar's progress indicator before any request is made.
		this.calendarTitle.setVisibility(View.INVISIBLE);
		// 将String类型ID转化为int
		lotteryType = Integer.valueOf(lotteryid);
		this.lotteryIdText = lotteryid;

		this.actionBar.setProgressVisiable(View.VISIBLE);

		// Month and day are zero-padded to two digits: 3 becomes "03", while 11 stays "11".
		if (month < 10) {
			monthText = String.valueOf(month);
			monthText = "0" + monthText;
		} else {
			monthText = String.valueOf(month);
		}
		if (day < 10) {
			dayText = String.valueOf(day);
			dayText = "0" + dayText;
		} else {
			dayText = String.valueOf(day);
		}
		// The year-month-day string is added to the address only in the date-based branches below.
		String date = year + "-" + monthText + "-" + dayText;

		// 查询接口地址
		String lotteryHostString = "http://v.juhe.cn/lottery/query?";
		// The key is looked up on every call.
		String keyString = HelprRequestCore.getConfigValue("LOTTERY_API_KEY");
		// Without a configured key, no request is made and the progress indicator shown above is
		// hidden again.
		if (keyString != null) {
			String lotteryString = "";
			if (noDateQuery) {
				// The first group is queried without a date and the second group by date. An
				// unlisted type shows a failure toast and sends no request.
				switch (lotteryType) {
				// 不带日期查询
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 21:
				case 24:
				case 26:
				case 27:
					// The id string is sent exactly as received, not the parsed int; "05" matches
					// case 5 but is still sent as "05".
					lotteryString = String.format("key=%s&lotteryid=%s", keyString, lotteryid);
					break;

				// 按日期查询
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 22:
				case 23:
				case 25:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
					// Date-based types add the padded date built above.
					lotteryString = String.format("key=%s&lotteryid=%s&date=%s", keyString, lotteryid, date);
					break;
				default:
					// This branch returns before any client is made, so there is no request and
					// the date title stays hidden.
					Toast.makeText(getActivity(), "查询失败！", Toast.LENGTH_SHORT).show();
					this.actionBar.setProgressVisiable(View.INVISIBLE);
					return;
				}
			} else if (!noDateQuery) {
				// 按日期查询
				lotteryString = String.format("key=%s&lotteryid=%s&date=%s", keyString, lotteryid, date);
			}

			// A new client is created for every query.
			com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();

			// 未知彩种时请求地址为空
			String requestUrl = lotteryString.length() == 0 ? "" : String.format("%s%s", lotteryHostString, lotteryString);

			FlurryAgent.logEvent("RequestLottData");
			// The request runs asynchronously, and the handler gets this fragment so it can update
			// the views when the reply arrives.
			client.get(this.getActivity(), requestUrl, new TicketDetailResponseHandler(this));
		} else {
			// GONE here, unlike INVISIBLE for an unknown type, also gives up the indicator's
			// layout space.
			this.actionBar.setProgressVisiable(View.GONE);
		}
	}
}
