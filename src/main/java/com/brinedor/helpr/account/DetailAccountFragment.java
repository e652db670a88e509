/*
 * Shows a list of account records for a week, a month or a stored year and month, chosen by the
 * DETAILCLASS argument. onCreateView wires the list to a MyAccountAdapter that holds the same
 * items list this fragment fills. It then queries DBManager once and attaches listener objects
 * built with this fragment. showRecords turns each AccountRecord into a map of display strings and
 * sets the title from the first record, while reloadRecords clears items, queries again and
 * notifies the adapter. deleteRecord changes only the database, so the list stays stale until
 * reloadRecords runs.
 */
package com.brinedor.helpr.account;

import android.app.Activity;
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

public class DetailAccountFragment extends Fragment
{
	private static final String TAG = "DetailAccountFragment";

	private View rootView;
	AccountMainActivity mainActivity;
	SwipeMenuListView listView;
	private Calendar calendar;
	/**
	 * Day-of-week number for today, computed in loadAccountData and reused by reloadRecords to
	 * rebuild the same week range.
	 */
	private int weekday;
	private int selectedYear;
	private int selectedMonth;
	int selectedIndex;
	private TopActiveBarView topBar;
	private TextView editButton;
	/**
	 * Shared by reference with adapter through setItems, so entries appended here show up once the
	 * adapter is notified.
	 */
	ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
	MyAccountAdapter adapter;
	boolean initialized = false;
	private HashMap<String ,String> currentItem;
	private TextView titleView;
	private DBManager dbManager;
	AccountDateHelper dateUtil;
	private List<AccountRecord> weekRecords = new ArrayList<AccountRecord>();
	private List<AccountRecord> monthRecords = new ArrayList<AccountRecord>();

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mainActivity=(AccountMainActivity) activity;
		Log.d(TAG, "onAttach");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_account_week_month,container, false);
		((ImageView)rootView.findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		dateUtil=new AccountDateHelper();
		editButton = (TextView) rootView.findViewById(R.id.detail_account_edit);
		editButton.setOnClickListener(new ToggleSelectClickListener(this));
		topBar = (TopActiveBarView) rootView.findViewById(R.id.weekaccount_bar);
		topBar.setListener(new DetailTopBarListener(this));
		
		listView = (SwipeMenuListView) rootView.findViewById(R.id.listview_week_account);
		adapter = new MyAccountAdapter(getActivity());
		listView.setAdapter(adapter);
		// items is still empty at this point. loadAccountData below appends to the same list
		// object the adapter now holds.
		adapter.setItems(items);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		// This opens the database and must happen before loadAccountData, which reads through it.
		dbManager = new DBManager(getActivity());
		loadAccountData();
		DetailSwipeMenuCreator creator  = new DetailSwipeMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new DetailMenuItemClickListener(this));
		listView.setOnItemClickListener(new DetailItemClickListener(this));
		listView.setOnItemLongClickListener(new DetailItemLongClickListener(this));
		return rootView;
	}
	/**
	 * 加载选中类型(周、月、年)的账目数据
	 */
	private void loadAccountData()
	{
		//获取当前日期对象
		calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int date = calendar.get(Calendar.DATE);
		
		weekday = dateUtil.getWeekdayNumber(year, month, date);
		// getArguments() must be non-null. A missing or unrecognised DETAILCLASS leaves the list
		// empty and the title unchanged.
		String detailStr = getArguments().getString("DETAILCLASS");
		if(detailStr!=null)
		{
			if(detailStr.equals("week"))
			{
				 long [] mills =dateUtil.getWeekRangeMillis(weekday);
				weekRecords = dbManager.getAccountsByDateDesc(mills[0],mills[1]);
				showRecords(weekRecords,"week");
			}
			else if(detailStr.equals("month"))
			{
				int tYear = getArguments().getInt("YEAR");
				// MONTH_2 is passed to getMonthRangeMillis unchanged, whereas the year branch
				// below shifts its month by one.
				int tMonth = getArguments().getInt("MONTH_2");
				long [] mills =dateUtil.getMonthRangeMillis(tYear, tMonth);
				monthRecords = dbManager.getAccountsByDateDesc(mills[0],mills[1]);
				showRecords(monthRecords,"month");
			}
			else if (detailStr.equals("year"))
			{
				String sYear = getArguments().getString("YEAR_3");
				String sMonth = getArguments().getString("MONTH_3");
				int tYear = Integer.valueOf(sYear);
				// MONTH_3 is reduced by one before matching monthFlag, so the string "5" selects
				// rows stored with monthFlag 4. A non-numeric string throws NumberFormatException.
				int tMonth = Integer.valueOf(sMonth)-1;
				monthRecords = dbManager.getAccountsByYearMonth(tYear,tMonth);
				showRecords(monthRecords,"year");
			}
		}
		
		
	}
	/**
	 * 对从数据库中获取的数据进行描述
	 * @param records
	 * @param type
	 */
	public void showRecords(List<AccountRecord> records,String type)
	{
		AccountRecord acc;
		String sDetailTime="";
		String sTime ="";//13:48
		String sTodayTime = "";
		String sDate = "";//5/9 周五
		String sWeek = "";
		String sAmount = "";
		String sComment = "";
		String sAccountName = "";
		String sdbTime = "";
		int iId;
		
		// With no records the method returns before touching items or the title.
		if (records.size()<1)
		{
			return;
		}
		else
		{
			for (int i=0;i<records.size();++i)
			{
				acc = new AccountRecord();
				acc = records.get(i);
				iId = acc.categoryId;
				sAccountName = acc.categoryName;
				// %tF %<tT formats the epoch millis in the default time zone as yyyy-MM-dd
				// HH:mm:ss, with < reusing the same argument. The splits that follow rely on this
				// exact layout.
				sdbTime = String.format("%tF %<tT", acc.dateMillis);
				sDetailTime= sdbTime.split(" ")[0];
				String [] sdetailSet = sDetailTime.split("-");
			    sWeek = dateUtil.getChineseWeekday(Integer.parseInt(sdetailSet[0]), Integer.parseInt(sdetailSet[1]), Integer.parseInt(sdetailSet[2]));
			    // The parts keep their leading zeros, so month 5 day 9 becomes "05/09". parseInt
			    // strips the zeros for the comparisons.
			    sDate = sdetailSet[1]+"/"+sdetailSet[2];
			    sTime = sdbTime.split(" ")[1];
			    String [] sTimeSet = sTime.split(":");
			    // Drops the seconds, so "13:48:05" becomes "13:48".
			    sTime = sTimeSet[0]+":"+ sTimeSet[1];
			    Calendar cal = Calendar.getInstance();
				int Month = cal.get(Calendar.MONTH)+1;
				int Date = cal.get(Calendar.DATE);
				// Year, month and day must all equal today's for the label to read 今天 instead of
				// the MM/dd form.
				if(Integer.parseInt(sdetailSet[0])==cal.get(Calendar.YEAR) && Integer.parseInt(sdetailSet[1])==Month && Integer.parseInt(sdetailSet[2])==Date)
				{
					sTodayTime = "今天 "+sWeek+" "+sTime;
				}
				else
				{
					sTodayTime =sDate+" "+sWeek +" "+sTime;
				}
				 sAmount =dateUtil.toPlainNumberString(acc.amount);
				sComment=acc.comment;
				currentItem = new HashMap<String ,String>();
				currentItem.put("DATESTR", sdbTime);
				currentItem.put("ID",String .valueOf(iId));
				currentItem.put("USECLASS", sAccountName);
				currentItem.put("DATE",sTodayTime);
				currentItem.put("MONEYCOUNT",sAmount);
				// A record with no comment gets no COMMENT key, so readers of the map get null for
				// it.
				if(sComment!=null)
				{
					currentItem.put("COMMENT",sComment);
				}
				items.add(currentItem);
			}
			//UPDATE THE UI
			acc = new AccountRecord();
			// The first record sets the title. Both queries used here return newest first, so this
			// is the latest record in the list.
			acc = records.get(0);
			String time = String.format("%tF %<tT", acc.dateMillis);
			String strDate = time.split(" ")[0];
			String [] detailSet = strDate.split("-");
			String sYear = detailSet[0];
			String sMonth = detailSet[1];
			if(type.equals("week"))
			{
				titleView.setText("账目明细(本周)");
			}
			else if(type.equals("month") || type.equals("year"))
			{
				String sTitle = "账目明细(" + sYear+"."+ sMonth+")";
				titleView.setText(sTitle);
			}
			
		}
		
	}
	/**
	 * 重新加载数据库中的对应条目的数据
	 * 
	 */
	public void reloadRecords()
	{
		// Clearing first keeps the rebuilt list from duplicating the entries appended by the
		// previous load.
		items.clear();
		listView.setAdapter(adapter);
		String detailStr = getArguments().getString("DETAILCLASS");
		if(detailStr.equals("week"))
		{
			long [] mills =dateUtil.getWeekRangeMillis(weekday);
			weekRecords = dbManager.getAccountsByDateDesc(mills[0],mills[1]);
			showRecords(weekRecords,"week");
		}
		if(detailStr.equals("month"))
		{
			selectedYear = getArguments().getInt("YEAR");
			selectedMonth = getArguments().getInt("MONTH_2");
			long [] mills =dateUtil.getMonthRangeMillis(selectedYear, selectedMonth);
			monthRecords = dbManager.getAccountsByDateDesc(mills[0],mills[1]);
			showRecords(monthRecords,"month");
		}
		if(detailStr.equals("year"))
		{
			String sYear = getArguments().getString("YEAR_3");
			String sMonth = getArguments().getString("MONTH_3");
			int tYear = Integer.valueOf(sYear);
			int tMonth = Integer.valueOf(sMonth)-1;
			monthRecords = dbManager.getAccountsByYearMonth(tYear, tMonth);
			showRecords(monthRecords,"year");
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
	/**
	 * 删除数据库中的对应条目
	 * @param id
	 */
	public void deleteRecord(int id)
	{
		AccountRecord account = new AccountRecord();
		account.categoryId= id;
		// Only categoryId is set, and DBManager.delete removes all rows with that id.
		dbManager.delete(account);
		
	}
	
}
