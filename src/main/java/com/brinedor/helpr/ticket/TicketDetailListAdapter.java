/*
 * Renders one row per draw result: name, issue, draw time, a sales line and the drawn numbers.
 * Each item is a string map read through the public key fields, and its number string is split on
 * spaces. Up to nine values are drawn as coloured TicketCircle balls sized to share the screen
 * width. More than nine become two text lines cut at fixed character offsets, but only for a set
 * of exact lottery names; other long results add no numbers. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.brinedor.helpr.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.comlib.DisplayUtil;
import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.HashMap;

// 下面ListView适配器 
	public class TicketDetailListAdapter extends BaseAdapter {

		private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		private Context context;
		/**
		 * Public and non-final; whoever builds the item maps must use these same key strings.
		 */
		public String lotteryKey = "lottery";
		public String lotteryNoKey = "lottery_no";
		public String lotteryTimeKey = "lottery_time";
		public String lotteryNumsKey = "lottery_nums";
		public String lotteryIdKey = "lottery_id";
		public String salesNumKey = "lotttery_salesnum";
		public String widthKey = "strtWidth";

		/**
		 * Scratch values rewritten on every getView call, so they carry nothing from one row to
		 * the next.
		 */
		private String issueText, timeText, salesText;
		/**
		 * salesNum is never changed here, so every row shows the same sales figure.
		 */
		private int salesNum = 3405365, numCount, circleSize, circleColor;

		public TicketDetailListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Keeps the caller's list itself and redraws; items must not be null, since getCount calls
		 * size on it.
		 */
		public void setItems(ArrayList<HashMap<String, String>> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {

			// An empty list gives null instead of an index error.
			if (this.items.size() <= 0)
				return null;

			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Both circle layouts are filled in later in getView, after the first bind, so a recycled
		 * holder already has them when its views are cleared.
		 */
		private class ViewHolder {
			private TextView lotteryView;
			private TextView lotteryNoView;
			private TextView lotteryTimeView;
			private TextView salesView;
			private LinearLayout circleLayout;
			private LinearLayout circleLayout2;
		}

		@SuppressLint({ "CutPasteId", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> item = this.items.get(position);

			// 彩票号码的彩票名：
			String lotteryName = item.get(this.lotteryKey);
			// 彩票号码的期号：
			this.issueText = item.get(this.lotteryNoKey);
			// 彩票号码的开奖日期：
			this.timeText = item.get(this.lotteryTimeKey);
			// 彩票号码：
			String lotteryNums = item.get(this.lotteryNumsKey);
			// 彩种编号：
			String lotteryId = item.get(this.lotteryIdKey);

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.view_ticket, null);

				// 找到布局中对应的控件
				holder.lotteryView = (TextView) convertView
						.findViewById(R.id.lottery);
				holder.lotteryNoView = (TextView) convertView
						.findViewById(R.id.lottery_no);
				holder.lotteryTimeView = (TextView) convertView
						.findViewById(R.id.lottery_time);
				holder.salesView = (TextView) convertView
						.findViewById(R.id.lottery_salesnum);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Recycled rows are cleared first, including the balls or text views added by the
				// previous bind, so old numbers do not pile up.
				holder.lotteryView.setText(null);
				holder.lotteryNoView.setText(null);
				holder.lotteryTimeView.setText(null);
				holder.salesView.setText(null);
				holder.circleLayout.removeAllViews();
				holder.circleLayout2.removeAllViews();
			}

			holder.lotteryView.setText(lotteryName);
			// Issue "123" becomes "123期"; a missing key turns into the text "null期", and the time
			// gets the same treatment with its prefix.
			this.issueText = this.issueText + "期";
			holder.lotteryNoView.setText(this.issueText);
			this.timeText = "开奖:" + this.timeText;
			holder.lotteryTimeView.setText(this.timeText);
			salesText = "本期销量:" + salesNum;
			holder.salesView.setText(salesText);
			holder.circleLayout = (LinearLayout) convertView
					.findViewById(R.id.content_circle);
			// salesLayout and circleLayout2 are the same content_circle1 view, which holds the
			// second line of long results.
			LinearLayout salesLayout = (LinearLayout) convertView
					.findViewById(R.id.content_circle1);
			holder.circleLayout2 = (LinearLayout) convertView
					.findViewById(R.id.content_circle1);
			// Each value gets an equal share of the screen width minus 20 px, counting one extra
			// slot; a 1080 px screen with 7 values gives 1060 / 8 = 132 px before the cap below.
			circleSize = this.context.getResources().getDisplayMetrics().widthPixels - 20;
			// Each space-separated token becomes one ball, so lotteryNums must be present in every
			// item.
			String[] columnsArr = lotteryNums.split(" ");
			numCount = columnsArr.length;
			circleSize /= numCount + 1;
			// The font asset is loaded again on every bind.
			Typeface fontFace = Typeface.createFromAsset(
					this.context.getAssets(),
					"fonts/HelveticaNeueLTPro-Lt.otf");
			// More than nine tokens switch from balls to two text lines; names not in the list
			// below leave both layouts empty.
			if (numCount > 9) {
				if (lotteryName.equals("北京快乐8")
						|| lotteryName.equals("任选9场")
						|| lotteryName.equals("胜负彩14场")
						|| lotteryName.equals("幸运赛车")
						|| lotteryName.equals("PK拾")
						|| lotteryName.equals("6场半全场")) {
					TextView textView1 = new TextView(this.context);
					TextView textView2 = new TextView(this.context);
					String lotteryNumsfront = "";
					String lotteryNumsback = "";
					salesLayout.setVisibility(View.VISIBLE);
					textView1.setTextColor(Color.WHITE);
					textView2.setTextColor(Color.WHITE);
					textView1.setTypeface(fontFace);
					textView2.setTypeface(fontFace);
					LinearLayout.LayoutParams highParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					textView1.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.BOTTOM);
					textView1.setLayoutParams(highParams);
					LinearLayout.LayoutParams lowParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					textView2.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.TOP);
					textView2.setLayoutParams(lowParams);

					// Each known name has fixed cut points in the raw string. For PK拾 the first
					// line shows characters 0 to 19 and the second 21 to 28, skipping index 20.
					// The string must reach each end offset, or substring throws.
					if (lotteryName.equals("北京快乐8")) {
						textView1.setTextSize(20);
						lotteryNumsfront = lotteryNums.substring(0, 30);
					} else {
						if (lotteryName.equals("任选9场")
								|| lotteryName.equals("胜负彩14场")) {
							textView1.setTextSize(30);
							lotteryNumsfront = lotteryNums.substring(0, 15);
						} else if (lotteryName.equals("幸运赛车")) {
							textView1.setTextSize(30);
							lotteryNumsfront = lotteryNums.substring(0, 23);
						} else if (lotteryName.equals("PK拾")) {
							textView1.setTextSize(30);
							lotteryNumsfront = lotteryNums.substring(0, 20);
						} else if (lotteryName.equals("6场半全场")) {
							textView1.setTextSize(30);
							lotteryNumsfront = lotteryNums.substring(0, 15);
						}
					}
					textView1.setText(lotteryNumsfront);
					holder.circleLayout.addView(textView1);

					if (lotteryName.equals("北京快乐8")) {
						textView2.setTextSize(20);
						lotteryNumsback = lotteryNums.substring(31, 63);
					} else {
						if (lotteryName.equals("任选9场")
								|| lotteryName.equals("胜负彩14场")) {
							textView2.setTextSize(30);
							lotteryNumsback = lotteryNums.substring(16, 27);

						} else if (lotteryName.equals("幸运赛车")) {
							textView2.setTextSize(30);
							lotteryNumsback = lotteryNums.substring(24, 35);

						} else if (lotteryName.equals("PK拾")) {
							textView2.setTextSize(30);
							lotteryNumsback = lotteryNums.substring(21, 29);

						} else if (lotteryName.equals("6场半全场")) {
							textView2.setTextSize(30);
							lotteryNumsback = lotteryNums.substring(16, 23);
						}
					}
					textView2.setText(lotteryNumsback);
					holder.circleLayout2.addView(textView2);
				}
			} else {
				for (int j = 0; j < columnsArr.length; j++) {
					TicketCircle circle = new TicketCircle(this.context, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					circle.setLotteryType(lotteryId);
					circle.setNumbers(lotteryNums);
					circle.setBallText(columnsArr[j]);
					// Blue marks trailing balls by name and count: positions 6 and 7 for 双色球, the
					// last of 7 or 8 values for 七乐彩, and the last two of 5 or 7 values for 大乐透.
					// Every other ball is red.
					if ((lotteryName.equals("双色球") && 6 == j)
							|| (lotteryName.equals("双色球") && 7 == j)
							|| (7 == columnsArr.length
									&& lotteryName.equals("七乐彩") && 6 == j)
							|| (8 == columnsArr.length
									&& lotteryName.equals("七乐彩") && 7 == j)
							|| (5 == columnsArr.length
									&& lotteryName.equals("大乐透") && (3 == j || 4 == j)
									|| (7 == columnsArr.length
											&& lotteryName.equals("大乐透") && (5 == j || 6 == j)))) {
						circleColor = Color.BLUE;
					} else {
						circleColor = Color.RED;
					}
					circle.setColor(circleColor);
					// Balls are capped at 100 dp in pixels; the capped size then holds for the
					// rest of this row, because circleSize is recomputed only when the next row
					// binds.
					int maxSize = DisplayUtil.dpToPx(this.context, 100f);
					if (circleSize > maxSize) {
						circleSize = maxSize;
					}
					// Each ball is its share minus 5 px on each side, with a 10 px left margin; a
					// 132 px share gives a 127 by 127 ball.
					params.height = circleSize - 5;
					params.width = circleSize - 5;
					params.leftMargin = 10;
					circle.setLayoutParams(params);
					holder.circleLayout.addView(circle);
				}
			}
			return convertView;
		}

	}
