/*
 * Builds a bottom action sheet: one full-width button per map in a list, stacked in a container,
 * plus a separate cancel button, inside an AlertDialog that uses the AnimBottom animation. Each
 * map can set a row's text, color, size in sp and background, and missing keys fall back to
 * defaults. Every row shares one click listener and is tagged with its list position.
 * setWeChatCallBack installs a BottomDialogListener that turns rows 1 and 2 into a WeChatCallback
 * result. The public list constructor shows the sheet at once, the WeChat constructor waits for
 * show(), and dismiss() drops the dialog for good.
 */
package com.brinedor.helpr.commonview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomAlertDialog {

    private View.OnClickListener itemClickListener = new BottomItemClickListener(this);

    /**
     * Map keys for one row: KEY_NAME holds a String, KEY_TEXT_COLOR an Integer color,
     * KEY_TEXT_SIZE an Integer size in sp and KEY_PRESS_STATE an Integer drawable resource; a
     * value of any other type makes that row be left out.
     */
    public static java.lang.String KEY_NAME = "str_name";
    public static java.lang.String KEY_TEXT_COLOR = "str_text_color";
    public static java.lang.String KEY_TEXT_SIZE = "str_text_size";
    public static java.lang.String KEY_PRESS_STATE = "str_press_state";
    private Context context;
    private AlertDialog dialog;
    private View rootView;
    private LinearLayout itemContainer;
    private Button cancelButton;
    private LinearLayout contentLayout;
    public interface BottomDialogListener{
        public void onItemClick(int index);
        public void onCancel();
    }
    /**
     * Stays null until setListener is called; setWeChatCallBack replaces whatever listener was set
     * before it.
     */
    BottomDialogListener listener;

    public void setListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    /** Told which share a WeChat sheet picked: 1 for a WeChat chat, 2 for Moments. */
    public interface WeChatCallback {
        public void onFinished(int result);
    }

    public BottomAlertDialog(Context context, ArrayList<HashMap<java.lang.String, java.lang.Object>> data) {
        this(context, data, true);
    }

    /**
     * A sheet with a title row and the two WeChat shares, a chat (row 1) and Moments (row 2);
     * show() shows it.
     */
    public BottomAlertDialog(Context context) {
        this(context, weChatItems(context), false);
    }

    /**
     * Row 0 is a gray 14sp title on a white background and sets every key; rows 1 and 2 carry only
     * names, so they take the blue 18sp default style.
     */
    private static ArrayList<HashMap<java.lang.String, java.lang.Object>> weChatItems(Context context) {
        ArrayList<HashMap<java.lang.String, java.lang.Object>> data = new ArrayList<HashMap<java.lang.String, java.lang.Object>>();
        HashMap<java.lang.String, java.lang.Object> title = new HashMap<java.lang.String, java.lang.Object>();
        title.put(KEY_NAME, context.getString(R.string.wechat_sheet_title));
        title.put(KEY_TEXT_COLOR, Color.GRAY);
        title.put(KEY_TEXT_SIZE, 14);
        title.put(KEY_PRESS_STATE, R.drawable.color_white_radius_3dp);
        data.add(title);
        HashMap<java.lang.String, java.lang.Object> friend = new HashMap<java.lang.String, java.lang.Object>();
        friend.put(KEY_NAME, context.getString(R.string.wechat_sheet_friend));
        data.add(friend);
        HashMap<java.lang.String, java.lang.Object> moment = new HashMap<java.lang.String, java.lang.Object>();
        moment.put(KEY_NAME, context.getString(R.string.wechat_sheet_moment));
        data.add(moment);
        return data;
    }

    /** Row 1 or 2 closes the sheet and reports its number; cancel or back only closes it. */
    public void setWeChatCallBack(final WeChatCallback callback) {
        setListener(new BottomDialogListener() {
            @Override
            public void onItemClick(int index) {
                // Index 0 is the title row, so a tap on it is ignored and the sheet stays open.
                if (index == 1 || index == 2) {
                    dismiss();
                    callback.onFinished(index);
                }
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
    }

    /**
     * Rows are added before the dialog is created, so they are all in place by the first show();
     * the show flag decides whether that happens at the end of construction.
     */
    private BottomAlertDialog(Context context, ArrayList<HashMap<java.lang.String, java.lang.Object>> data, boolean show) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutInflater.inflate(
                R.layout.alert_dialog_bottom, null);


        itemContainer = (LinearLayout) rootView.findViewById(R.id.item_container);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new BottomCancelClickListener(this));
         
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        lp.height = DensityUtils.dip2px(this.context, 40);
        // Width is the screen width less 40dp, which leaves 20dp on each side once centered; on a
        // 1080px screen where 40dp converts to 120px, the button is 960px wide. Rows use the same
        // width, so they line up with it.
        lp.width = screenWidth - DensityUtils.dip2px(this.context, 40);
        lp.topMargin = DensityUtils.dip2px(this.context, 10);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        // The existing layout params object was edited in place, so a layout pass is requested for
        // the new size and margin to apply.
        cancelButton.requestLayout();

        for (int i = 0; i < data.size(); i++) {
            addItemButton(data.get(i), i);
        }

        dialog = new AlertDialog.Builder(context).create();
        // Taps outside the sheet do not close it.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.AnimBottom;
        dialog.getWindow().setAttributes(params);
        dialog.setOnKeyListener(new BottomKeyListener(this));
        if (show) {
            show();
        }
    }

    public void show() {
        // AlertDialog builds its own layout the first time it is shown, so the sheet's view is set
        // after show() to replace that layout; set earlier, it would be overwritten. dismiss()
        // clears the dialog, so a dismissed sheet cannot be shown again.
        dialog.show();
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    private void addItemButton(HashMap<java.lang.String, java.lang.Object> itemData, int index) {
        // Any exception, such as a ClassCastException from a map value of the wrong type, is
        // printed and that row is left out; later rows keep their list positions as indexes.
        try {
            Button itemBtn = new Button(context, null);
            if (itemData.get(KEY_NAME) != null)
                itemBtn.setText((java.lang.String) itemData.get(KEY_NAME));
            else
                itemBtn.setText("");

            if (itemData.get(KEY_TEXT_COLOR) != null)
                itemBtn.setTextColor((Integer) itemData.get(KEY_TEXT_COLOR));
            else
                itemBtn.setTextColor(context.getResources().getColor(R.color.color_btn_blue_txt));

            // The Integer passes through a String to a float, for example 14 becomes "14" and then
            // 14.0f; setTextSize(float) reads it as sp.
            if (itemData.get(KEY_TEXT_SIZE) != null)
                itemBtn.setTextSize(Float.valueOf(String.valueOf((Integer) itemData.get(KEY_TEXT_SIZE)))) ;
            else
                itemBtn.setTextSize(18);

            if (itemData.get(KEY_PRESS_STATE) != null)
                itemBtn.setBackgroundResource((Integer) itemData.get(KEY_PRESS_STATE));
            else
                itemBtn.setBackgroundResource(R.drawable.btn_style_alert_dialog_button);
        
            // The tag holds the row's position in the data list; all rows share one listener, so
            // the tag is what tells the rows apart.
            itemBtn.setTag(index);
            itemBtn.setOnClickListener(itemClickListener);
            itemBtn.setGravity(Gravity.CENTER);

            int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = DensityUtils.dip2px(this.context, 40);
            lp.width = screenWidth - DensityUtils.dip2px(this.context, 40);
            lp.topMargin = DensityUtils.dip2px(this.context, 2);
            lp.gravity = Gravity.CENTER_HORIZONTAL;

            itemBtn.setLayoutParams(lp);


            itemContainer.addView(itemBtn);
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    /**
     * A second call does nothing, because the dialog reference is cleared by the first.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
