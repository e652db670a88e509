/*
 * Renders the countdown entries as cards sized from the screen width. Each card shows the title
 * cut to seven characters, a whole-day count with a label that differs for future and past
 * targets, and a background image from the countdown assets folder. getView inflates and lays out
 * a card only for a new row, then rebinds text and background on every call. The edit button
 * carries its row position as a tag, which EditClickListener uses to look up the entry in matters
 * and pass it to the listener supplied by the activity.
 */
package com.brinedor.helpr.daysmatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DaysMatterAdapter extends BaseAdapter {
    private static final String TAG = "DaysMatterListAdapter";

    /**
     * Starts as an empty list so getCount works before setMatters; setMatters stores the caller's
     * list itself, and passing null makes getCount throw.
     */
    ArrayList<DaysMatter> matters = new ArrayList<DaysMatter>();

    private Context context;
    private DisplayImageOptions imageOptions;

    /**
     * Receives the entry whose edit button was tapped; EditClickListener reads this field
     * directly.
     */
    DaysMatterMainActivity.MatterSelectListener listener;

    public DaysMatterAdapter(Context context, DaysMatterMainActivity.MatterSelectListener listener) {
        this.context = context;
        this.listener = listener;

        // Memory cache only; resetViewBeforeLoading clears a recycled card's old background before
        // the new one arrives.
        imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri((Drawable)null)
            .showImageOnFail((Drawable)null)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .resetViewBeforeLoading(true)
            .build();
    }

    public void setMatters(ArrayList<DaysMatter> matters) {
        this.matters = matters;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.matters.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; any other out-of-range position throws from
        // ArrayList.get.
        return matters.size() <= 0 ? null : matters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DaysMatter matter = matters.get(position);
        MatterViewHolder holder = null;

        if (convertView == null) {
            holder = new MatterViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_daysmatter_item, null);

            // Card geometry depends only on the screen width, so it is computed once per new row
            // rather than on every bind.
            layoutCard(convertView);

            holder.daysView = (TextView) convertView.findViewById(R.id.txt_days);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.background = (ImageView) convertView.findViewById(R.id.img_bg);
            holder.editButton = (Button)convertView.findViewById(R.id.btn_edit);
            holder.descView = (TextView)convertView.findViewById(R.id.txt_desc);
            // One listener per row; it learns which entry to use from the button tag set below.
            holder.editButton.setOnClickListener(new EditClickListener(this));

            // The typeface is loaded from assets again for every newly created row.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SnellRoundhand Script.ttf");
            holder.daysView.setTypeface(font);

            convertView.setTag(holder);
        }
        else {
            holder = (MatterViewHolder)convertView.getTag();
        }

        // The tag is refreshed on every bind because a recycled row may now show another position.
        holder.editButton.setTag(position);
        bindCardText(matter, holder);
        bindBackground(matter, holder);

        return convertView;
    }

    private class MatterViewHolder {
        private TextView daysView;
        private TextView titleView;
        private TextView descView;
        private ImageView background;
        private Button editButton;
    }

    /**
     * Titles longer than seven characters are cut to the first seven. The target and the current
     * time are both formatted to whole seconds and parsed back in the default time zone, which
     * drops milliseconds. Their difference in milliseconds is then divided by 86,400,000 and
     * truncated; for example, a target 36 hours ahead shows 1 in red with the future label, while
     * past targets show in black with the other label.
     */
    @SuppressLint("SimpleDateFormat")
    private void bindCardText(DaysMatter matter, MatterViewHolder holder) {
        String title = matter.title;
        if (title != null && title.length() > 7) {
            title = title.substring(0, 7);
        }
        holder.titleView.setText(title);

        Date curDate = new Date();
        int leftDays = 0;

        int color = Color.BLACK;

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            GregorianCalendar startDate = new GregorianCalendar();
            String dateString = df.format(matter.targetDate);
            startDate.setTime(com.brinedor.helpr.Utils.DateUtils.parseDate(dateString, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()));
            long startDay = startDate.getTimeInMillis();

            GregorianCalendar endDate = new GregorianCalendar();
            String curDateString = df.format(curDate);
            endDate.setTime(com.brinedor.helpr.Utils.DateUtils.parseDate(curDateString, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()));
            Date endTime = endDate.getTime();
            long endDay = endTime.getTime();

            long usedDays;

            // A target equal to the current instant takes the past branch and shows 0.
            if (matter.targetDate.after(curDate)) {
                usedDays = startDay - endDay;
                // Integer division truncates, so any gap under 24 hours shows 0.
                leftDays = (int) (usedDays / (1000 * 60 * 60 * 24));
                color = Color.RED;
                holder.descView.setText("还有");
            }
            else {
                usedDays = endDay - startDay;
                leftDays = (int) (usedDays / (1000 * 60 * 60 * 24));
                color = Color.BLACK;
                holder.descView.setText("已经");
            }

            Log.v(TAG, TAG + matter.title + " startDate: dateString:" + dateString);
            Log.v(TAG, TAG + matter.title + " endDate: dateString:" + curDateString);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.daysView.setTextColor(color);
        holder.daysView.setText(String.format("%d", leftDays));
    }

    /**
     * Padding is 1/16 of the screen width, and the card fills the rest at a 27:17 ratio. For a
     * 1080 px screen: padding 67.5, card 945×595, vertical margins 33. The day circle is
     * 945/27*6.4 = 224 px, with top margin (595-224)/2 = 185 and right margin 350-112 = 238.
     */
    private void layoutCard(View convertView) {
        if (convertView != null) {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float winWidth = dm.widthPixels;
            float padding = winWidth*1/16;
            float cardWidth = winWidth - 2*padding;
            float cardHeight = cardWidth/27.0f*17.0f;

            FrameLayout mainLayout = (FrameLayout) convertView.findViewById(R.id.ly_main);
            FrameLayout.LayoutParams mainLp = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
            mainLp.width = (int) cardWidth;
            mainLp.height = (int) cardHeight;
            mainLp.setMargins((int)padding, (int)(padding/2.0f), (int)padding, (int)(padding/2.0f));
            mainLayout.setLayoutParams(mainLp);

            FrameLayout daysLayout = (FrameLayout) convertView.findViewById(R.id.ly_days);
            FrameLayout.LayoutParams daysLp = (FrameLayout.LayoutParams) daysLayout.getLayoutParams();
            int imageSize = (int) (cardWidth/27.0f * 6.4);
            daysLp.width = imageSize;
            daysLp.height = imageSize;
            int left_margin = daysLp.leftMargin;
            int bottom_margin = daysLp.bottomMargin;
            // Keeps the XML left and bottom margins, centres the circle vertically, and sets the
            // right margin to 10/27 of the card width minus half the circle.
            daysLp.setMargins(left_margin, (int)((cardHeight-imageSize)/2.0f), (int)(cardWidth/27.0f*10.0f-imageSize/2), bottom_margin);
            daysLayout.setLayoutParams(daysLp);

            FrameLayout descLayout = (FrameLayout) convertView.findViewById(R.id.ly_desc);
            FrameLayout.LayoutParams descLp = (FrameLayout.LayoutParams) descLayout.getLayoutParams();
            int desc_height = descLp.height;
            int desc_bottom_margin = descLp.bottomMargin;
            // The description starts 17/27 of the card width plus 10 px from the left (605 px in
            // the 1080 px case). Its top sits the XML height plus 10 px above the circle's top
            // edge.
            descLp.setMargins((int)(cardWidth/27.0f*17.0f)+10, (int)((cardHeight-imageSize)/2.0f-desc_height-10.0f), descLp.rightMargin, desc_bottom_margin);
            descLayout.setLayoutParams(descLp);
        }
    }

    private void bindBackground(DaysMatter matter, MatterViewHolder holder) {
        String bgName = matter.backgroundImage;
        String imagePath = "assets://" + "countdown" + "/" + bgName;
        if (imagePath != null && imagePath.length() > 0) {
            ImageLoader.getInstance().displayImage(imagePath, holder.background, imageOptions, null, null);
        }
        else {
            holder.background.setImageBitmap(null);
        }
    }

}
