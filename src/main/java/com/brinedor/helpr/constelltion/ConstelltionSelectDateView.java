/*
 * Wraps a date scroll view that offers five day labels and reports the user's choice as a label
 * string. initViews inflates the container and fills the scroll view from string resource ids with
 * item 0 selected. When an item is selected, its index is mapped to the matching entry of
 * dayValues before the listener is called.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConstelltionSelectDateView extends LinearLayout {

    private ConstelltionDateScrollView scrollView;
    /**
     * Runs parallel to dayValues: index i in each list names the same period, so both lists must
     * keep the same order and length.
     */
    private ArrayList<Integer>  dayLabelIds;
    List<String> dayValues;

    DateSelectListener listener;
    public interface  DateSelectListener{
        void onDateSelected(String date);
    }

    public ConstelltionSelectDateView(Context context) {
        super(context);
      initViews();
    }

    public ConstelltionSelectDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    private void initDayData(){
        dayLabelIds = new ArrayList<Integer>();
        dayLabelIds.add(R.string.constelltion_today);
        dayLabelIds.add(R.string.constelltion_tomorrow);
        dayLabelIds.add(R.string.constelltion_week);
        dayLabelIds.add(R.string.constelltion_month);
        dayLabelIds.add(R.string.constelltion_year);


        dayValues = Arrays.asList("今日","明日","本周","本月","今年");
    }

     /**
      * Although public, this runs from both constructors. A listener set afterwards still works,
      * because the scroll callback reads the field at the moment it fires.
      */
     public void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_constelltion_select_container, this, true);
         scrollView = (ConstelltionDateScrollView)findViewById(R.id.constelltion_scroll_select);
         initDayData();
         scrollView.setItems(dayLabelIds,0);
         scrollView.setLinstener(new ConstelltionDateScrollView.ConstelltionSelectListener() {
             @Override
             public void onItemSelected(int index) {
                 // Selections made before setListener is called are dropped.
                 if(listener != null){
                   listener.  onDateSelected(dayValues.get(index));
                 }

             }
         });


    }

    /**
     * Forwards to the scroll view; the activity calls it with 0 to return to the first label.
     */
    public void selectItem(int index){
        scrollView.setItemSelceted(index);
    }

}
