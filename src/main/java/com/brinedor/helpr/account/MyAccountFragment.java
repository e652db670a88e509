/*
 * Shows today's spending total and the current month's records in one list, and can first store a
 * new record passed in the arguments. onCreateView adds a header that shows today's total and
 * inserts the record when flag is okbutton. It then queries DBManager for today's range and for
 * the month's range. addItems turns records into display maps appended to items, the list the
 * adapter shares, and getTodayTotalText sums todayRecords. refreshData recomputes both ranges from
 * the current time and rebuilds the list.
 */
package com.brinedor.helpr.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MyAccountFragment extends Fragment
{
	private static final String TAG = "MyAccountFragment";
	private TopActiveBarView topBar;
	private TextView statisticsButton;
	private String todayExpenseText;
	private TextView todayExpenseView;
	private TextView currentMonthView;
	private String currentMonthTitle;
	private int recordId;
	private String useClass;
	private String moneyCount;
	private long date;
	private String comment;
	AccountMainActivity mainActivity;
	SwipeMenuListView listView;
	private HashMap<String ,String> currentItem;
	ArrayList<HashMap<String ,String>> items = new ArrayList<HashMap<String ,String>>();
	DBManager dbManager;
	MyAccountAdapter adapter;
	List<AccountRecord> todayRecords = new ArrayList<AccountRecord>();
	private List<AccountRecord> monthRecords = new ArrayList<AccountRecord>();
	AccountDateHelper dateUtil;
	private AccountRecord newRecord;
	/**
	 * Inclusive bounds of today in epoch millis, set in onCreateView and again in refreshData.
	 */
	long dayStart;
	long dayEnd;
	private int yearFlag;
	private int monthFlag;
	
	TextView todayMoneyView;

	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mainActivity=(AccountMainActivity) activity;
		Log.d(TAG, "onAttach");
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_my_account, container, false);
		((ImageView)view.findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		// Opened before the okbutton branch below, which inserts through it.
		dbManager = new DBManager(getActivity());
		dateUtil= new AccountDateHelper();
		Calendar cal = Calendar.getInstance();
		int Year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added here and subtracted again wherever
		// Calendar.set is called.
		int Month = cal.get(Calendar.MONTH)+1;
		int Date = cal.get(Calendar.DATE);
		String strWeek =dateUtil.getChineseWeekday(Year, Month, Date);
		currentMonthTitle = "本月账目" + "(" + dateUtil.formatMonth(Month) +"/"+"01" + "-"+dateUtil.formatMonth(Month)+ "/" + dateUtil.formatDay(Date) +")";
		listView = (SwipeMenuListView) view.findViewById(R.id.istview_month_account);
		LayoutInflater layoutinflater= (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		//header view
		View vHeader=layoutinflater.inflate(R.layout.view_account_headview, null);
		// The header takes list position 0 and is not selectable, so data rows start at position
		// 1. It is added before setAdapter.
		listView.addHeaderView(vHeader, null, false);
		

		todayMoneyView = (TextView) vHeader.findViewById(R.id.today_account_money);
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
		
		todayMoneyView.setTypeface(font);
		currentMonthView = (TextView) vHeader.findViewById(R.id.current_month);
		currentMonthView.setTypeface(font);
		currentMonthView.setText(currentMonthTitle);
		
		adapter = new MyAccountAdapter(getActivity());
		listView.setAdapter(adapter);
		adapter.setItems(items);
		// The arguments must hold a flag string, or equals is called on null. Only the value
		// okbutton triggers the insert.
		if(getArguments().getString("flag").equals("okbutton"))
		{
			recordId = getArguments().getInt("ID");
			useClass = getArguments().getString("USECLASS");
			moneyCount = getArguments().getString("MONEYCOUNT");
			date = getArguments().getLong("DATEOFDB");
			comment = getArguments().getString("COMMENT");
			yearFlag = getArguments().getInt("YEARFLAG");
			monthFlag = getArguments().getInt("MONTHFLAG");
		
			// MONEYCOUNT must parse as a float, or parseFloat throws before anything is stored.
			// The id comes from the arguments, not from the database.
			newRecord = new AccountRecord(recordId,useClass,date,Float.parseFloat(moneyCount),yearFlag,monthFlag,comment);
			dbManager.insert(newRecord);
			// Stored once: a view built again from these arguments only lists.
			getArguments().putString("flag", "myaccount");
		}

		Calendar calstart = Calendar.getInstance();
		
		calstart.set(Year, Month-1, Date, 0, 0, 0);//from 0:00
		dayStart = calstart.getTimeInMillis();//milliseconds
		// The end is 23:59:59 of the same day, and the query treats both bounds as inclusive.
		calstart.set(Year, Month-1, Date, 23, 59, 59);//to 23:59
		dayEnd = calstart.getTimeInMillis();
		//get data of today from database...
		todayRecords = dbManager.getAccountsByDateDesc(dayStart,dayEnd);
		String totalMoneyText = getTodayTotalText();
	    todayMoneyView.setText(totalMoneyText);
		
		todayExpenseView= (TextView) view.findViewById(R.id.today_expense);
		todayExpenseText = "今天支出" + " (" +strWeek + ")" ;
	    todayExpenseView.setText(todayExpenseText);
		// Month is one-based when passed here.
		long [] ltime=dateUtil.getMonthRangeMillis(Year, Month);
		monthRecords = dbManager.getAccountsByDateDesc(ltime[0],ltime[1]);
		addItems(monthRecords);
		topBar = (TopActiveBarView) view.findViewById(R.id.detailaction_bar);
		topBar.setListener(new MyAccountTopBarListener(this));
		statisticsButton = (TextView) view.findViewById(R.id.my_account_statistics);
		statisticsButton.setOnClickListener(new OpenStatisticsClickListener(this));
		MyAccountSwipeMenuCreator creator  = new MyAccountSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new MyAccountMenuItemClickListener(this));
		// Position 1 is the first data row because the header holds position 0.
		listView.setItemChecked(1, true);
		return view;
	}
	/**
	 * 
	 * 月明细
	 */
	public void addItems(List<AccountRecord> record )
	{
		AccountRecord acc;
		String sdbTime = "";
		String sDetailTime="";
		String sTime ="";//13:48
		String sTodayTime = "";
		String sDate = "";//5/9 周五
		String sWeek = "";
		String sFlOATAmount = "";
		String sComment = "";
		String sAccountName = "";
		int iId;
		for (int i=0;i<record.size();++i)
		{
			acc = new AccountRecord();
			acc = record.get(i);
			iId = acc.categoryId;
			sAccountName = acc.categoryName;
			// Formats the millis as yyyy-MM-dd HH:mm:ss in the default time zone. The splits below
			// depend on that layout, and DATESTR keeps the full string.
			sdbTime = String.format("%tF %<tT", acc.dateMillis);
			sDetailTime= sdbTime.split(" ")[0];
			String [] sdetailSet = sDetailTime.split("-");
		    sWeek = dateUtil.getChineseWeekday(Integer.parseInt(sdetailSet[0]), Integer.parseInt(sdetailSet[1]), Integer.parseInt(sdetailSet[2]));
		    sDate = sdetailSet[1]+"/"+sdetailSet[2];
		    sTime = sdbTime.split(" ")[1];
		    String [] sTimeSet = sTime.split(":");
		    sTime = sTimeSet[0]+":"+ sTimeSet[1];
		    Calendar cal = Calendar.getInstance();
			int Month = cal.get(Calendar.MONTH)+1;
			int Date = cal.get(Calendar.DATE);
			// Only month and day are compared with today, and both callers pass records from the
			// current month's range.
			if(Integer.parseInt(sdetailSet[1])==Month && Integer.parseInt(sdetailSet[2])==Date)
			{
				sTodayTime = "今天 "+sWeek+" "+sTime;
			}
			else
			{
				sTodayTime =sDate+" "+sWeek +" "+sTime;
			}

			sFlOATAmount = dateUtil.toPlainNumberString(acc.amount);

			sComment=acc.comment;

			currentItem = new HashMap<String ,String>();
			currentItem.put("DATESTR", sdbTime);
			currentItem.put("ID",String .valueOf(iId));
			currentItem.put("USECLASS", sAccountName);
			currentItem.put("DATE",sTodayTime);
			currentItem.put("MONEYCOUNT",sFlOATAmount);
			// A record with no comment gets no COMMENT key, so the adapter reads null for it.
			if(sComment!=null)
			{
				currentItem.put("COMMENT",sComment);
			}
			items.add(currentItem);
		}

	}
	/**
	 * 当天总支出
	 * @return
	 */
	public String getTodayTotalText()
	{
		String totalText="";
		// Even with no records the method returns text, the formatted value of zero.
		if(todayRecords.size()<1)
		{
			totalText = dateUtil.toPlainNumberString(0.0f);
			return totalText;
		}
		else
		{
			float flTodaySum = 0.0f;
			for(int i=0;i<todayRecords.size();++i)
			{
				AccountRecord temAccount = new AccountRecord();
				temAccount = todayRecords.get(i);
				 // Amounts are added as floats in record order, so 12.5 and 3 give 15.5, which
				 // toPlainNumberString then formats.
				 flTodaySum = flTodaySum + temAccount.amount;
			}
			totalText= dateUtil.toPlainNumberString(flTodaySum);
		}
		return totalText;
	}
	public void refreshData()
	{
		// Clearing first avoids appending the month's records a second time to the list the
		// adapter holds.
		items.clear();
		// The ranges are taken from the time of this call, so a refresh after midnight moves to
		// the new day and, at a month's start, to the new month.
		Calendar calstart = Calendar.getInstance();
		int year = calstart.get(Calendar.YEAR);
		int month = calstart.get(Calendar.MONTH)+1;
		int date = calstart.get(Calendar.DATE);
		calstart.set(year, month-1, date, 0, 0, 0);//from 0:00
		dayStart = calstart.getTimeInMillis();//milliseconds
		calstart.set(year, month-1, date, 23, 59, 59);//to 23:59
		dayEnd = calstart.getTimeInMillis();
		// get data from database...
		todayRecords = dbManager.getAccountsByDateDesc(dayStart,dayEnd);
		String totalMoneyText = getTodayTotalText();
		todayMoneyView.setText(totalMoneyText);
		long [] ltime=dateUtil.getMonthRangeMillis(year, month);
		monthRecords = dbManager.getAccountsByDateDesc(ltime[0],ltime[1]);
		addItems(monthRecords);
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		
		
	}
	
}
