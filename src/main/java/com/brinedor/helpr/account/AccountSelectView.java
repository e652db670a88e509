/*
 * A LinearLayout that inflates its own layout, gives the scroll view inside it one icon string
 * resource per category with item 0 selected, and lets a caller change the selection by index. The
 * category order matches indexOfClass in AccountMainFragment.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountSelectView extends LinearLayout {
    // 选择项目的Listener
    public interface OnClassSelectedListener {
        void onClassSelected(String classname);
    }

    OnClassSelectedListener listener;

    private AccountClassScrollView classScroll;

    /**
     * String resource ids, one per category and in classNames order. The scroll view receives
     * these rather than the names.
     */
    private ArrayList<Integer> classIconIds;

    List<String> classNames;

    public void setListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    public AccountSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountSelectView(Context context) {
        super(context);
        init();
    }

    private void initClassData() {
        classIconIds = new ArrayList<Integer>();
        classIconIds.add(R.string.account_dine);
        classIconIds.add(R.string.account_shopping);
        classIconIds.add(R.string.account_amusement);
        classIconIds.add(R.string.account_transportation);
        classIconIds.add(R.string.account_housing);
        classIconIds.add(R.string.account_phone);
        classIconIds.add(R.string.account_repayment);
        classIconIds.add(R.string.account_other);

        // Arrays.asList gives a fixed-size list, so add and remove throw
        // UnsupportedOperationException.
        classNames = Arrays.asList("吃饭","购物","娱乐","交通","住房","手机","还款","其他");
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById can reach the scroll view.
        inflater.inflate(R.layout.view_account_select_container, this, true);

        classScroll = (AccountClassScrollView) findViewById(R.id.scroll_select);
        initClassData();
        classScroll.setItems(classIconIds, 0);
        classScroll.setLinstener(new AccountSelectItemListener(this));
    }

    /**
     * The index is passed through unchecked; AccountMainFragment passes 0–7 from indexOfClass.
     */
    public void selectItem(int i) {
        classScroll.setItemSelceted(i);
    }
}
