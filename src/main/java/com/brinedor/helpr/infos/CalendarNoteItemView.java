/*
 * List row for a calendar note that inflates view_calendar_note_list_item_no_clock and binds the
 * date, time, content and divider views in both constructors. setData fills the three texts.
 * applyColorState then picks one color from three inputs: whether the note falls before, on or
 * after today, whether it is flagged, and whether its time has passed. Every branch gives the
 * three texts and the divider background the same color, so the row changes color as a whole.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;

public class CalendarNoteItemView extends FrameLayout {

	public CalendarNoteItemView(Context context) {
		super(context);
		initViews();
	}
	
	public CalendarNoteItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private TextView dateView;                  // 日期文字
	private TextView timeView;					// 时间文字
	private TextView contentView;               // 记录内容显示
	private ImageView dividerView;				// 分割线显示
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_calendar_note_list_item_no_clock,this, true);
		this.dateView = (TextView)findViewById(R.id.item_date);//初始化日期显示
		this.timeView = (TextView)findViewById(R.id.item_time);//初始化时间显示
		this.contentView = (TextView)findViewById(R.id.item_content);//初始化内容显示
		this.dividerView = (ImageView)findViewById(R.id.item_divider);//初始化分隔条显示
	}
	
	
	/**
	 * Only text is set here; the colors stay as the last applyColorState call left them.
	 */
	public void setData(String date, String time, String content) {
		this.dateView.setText(date);
		this.timeView.setText(time);
		this.contentView.setText(content);
	}
	
	
	/**
	 * 根据事件发生的相关情况进行颜色变换
	 * @param flag 标记情况
	 * @param compareResult 与今天比较的情况，1 以前， 2 今天， 3 以后
	 * @param isYes 事件时间是否早于当前时间
	 */
	public void applyColorState(boolean flag, float compareResult, boolean isYes) {
		// compareResult is a float compared exactly against 1 and 2; any other value, including 3
		// or an unexpected code, falls to the final white branch.
		if (compareResult == 1.0f) {                        // 今天以前
			// Past notes ignore isYes: flagged ones get solid color_little_blue and unflagged ones
			// the transparent variant, so flag=false with compareResult=1 gives
			// color_little_blue_transparent.
			if (flag) {
				//有标记
				this.dateView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue));
				this.timeView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue));
				this.contentView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue));
				this.dividerView.setBackgroundColor(
						getContext().getResources().getColor(R.color.color_little_blue));
			}
			else {
				//无标记
				this.dateView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue_transparent));
				this.timeView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue_transparent));
				this.contentView.setTextColor(
						getContext().getResources().getColor(R.color.color_little_blue_transparent));
				this.dividerView.setBackgroundColor(
						getContext().getResources().getColor(R.color.color_little_blue_transparent));
			}
		} 
		else if (compareResult == 2.0f) {                      // 今天
			//当前时间已过事件时间显示
			if (isYes) {
				// A note from today whose time has already passed is dimmed to transparent_50; an
				// upcoming one is white.
				this.dateView.setTextColor(
						getContext().getResources().getColor(R.color.transparent_50));
				this.timeView.setTextColor(
						getContext().getResources().getColor(R.color.transparent_50));
				this.contentView.setTextColor(
						getContext().getResources().getColor(R.color.transparent_50));
				this.dividerView.setBackgroundColor(
						getContext().getResources().getColor(R.color.transparent_50));
			}
			else {
				this.dateView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.timeView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.contentView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.dividerView.setBackgroundColor(
						getContext().getResources().getColor(R.color.white));
			}
			//标记情况下显示通知
			if (flag) {
				// This check runs after the isYes choice and overrides it, so flag=true,
				// compareResult=2 and isYes=true still ends white.
				this.dateView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.timeView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.contentView.setTextColor(
						getContext().getResources().getColor(R.color.white));
				this.dividerView.setBackgroundColor(
						getContext().getResources().getColor(R.color.white));
			}
		} 
		else {                                                      // 今天以后或日期无效
			// Future or unrecognised comparisons are white regardless of flag and isYes.
			this.dateView.setTextColor(
					getContext().getResources().getColor(R.color.white));
			this.timeView.setTextColor(
					getContext().getResources().getColor(R.color.white));
			this.contentView.setTextColor(
					getContext().getResources().getColor(R.color.white));
			this.dividerView.setBackgroundColor(
					getContext().getResources().getColor(R.color.white));
		}
		
	}
	
}
