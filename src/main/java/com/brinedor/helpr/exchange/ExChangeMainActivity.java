/*
 * Converts a typed amount between two currencies through each currency's bankConversion price,
 * taken from the ExchangeRateManager singleton. onCreate fills the list from the rates the manager
 * already holds, registers a callback, turns the progress indicator on and starts a fetch.
 * refreshRates copies the rates in, fills empty slots and recalculates. List taps go through
 * selectRate, where pickingFrom decides which slot the row fills. calculate runs after every slot
 * change, every refresh and every press of the calculate button or keyboard action.
 */
package com.brinedor.helpr.exchange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

/**
 * Currency converter over the RMB quotes: the list shows each currency with its Bank of China
 * conversion price (yuan per 100 units). A tapped row fills the "from" slot, then the "to" slot,
 * in turn (a tap on a slot chooses which one the next row fills); the typed amount is converted
 * from one to the other through those prices.
 */
public class ExChangeMainActivity extends FullscreenActivity {

    ArrayList<ExchangeRate> rateList = new ArrayList<ExchangeRate>();
    private TopActiveBarView actionBar;
    private EditText amountInput;
    private TextView fromView;
    private TextView toView;
    private TextView resultView;
    private RateAdapter adapter;
    ExchangeRate fromRate;
    ExchangeRate toRate;
    /**
     * Holds which slot the next tapped row fills, true for from and false for to. It flips after
     * each pick, and showSlots marks the matching slot view as selected.
     */
    private boolean pickingFrom = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_main);
        ((ImageView) findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        actionBar.setTiltleText(R.string.tool_currency);
        actionBar.setListener(new ExchangeTopBarListener(this));

        amountInput = (EditText) findViewById(R.id.exchange_amount);
        amountInput.setOnEditorActionListener(new ExchangeEditorActionListener(this));
        resultView = (TextView) findViewById(R.id.exchange_result);
        ((Button) findViewById(R.id.exchange_calculate)).setOnClickListener(new ExchangeClickListener(this));
        fromView = (TextView) findViewById(R.id.exchange_from);
        toView = (TextView) findViewById(R.id.exchange_to);
        View.OnClickListener slotListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a slot changes neither rate; it only points the next row tap at that
                // slot and refreshes the highlight.
                pickingFrom = v == fromView;
                showSlots();
            }
        };
        fromView.setOnClickListener(slotListener);
        toView.setOnClickListener(slotListener);

        ListView listView = (ListView) findViewById(R.id.exchange_list);
        adapter = new RateAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExchangeItemClickListener(this));

        // The list is filled from rates the manager already holds before the fetch starts, so the
        // screen is not empty while waiting.
        refreshRates();
        ExchangeRateManager.getInstance().setCallback(new ExchangeRateListener(this));
        actionBar.setProgressVisiable(View.VISIBLE);
        ExchangeRateManager.getInstance().fetchRates();
    }

    /** Copies the manager's rates into the list; the first rows fill empty slots (yuan, then the next). */
    void refreshRates() {
        // Turns off the progress indicator that onCreate switched on before fetching.
        actionBar.setProgressVisiable(View.INVISIBLE);
        rateList.clear();
        rateList.addAll(ExchangeRateManager.getInstance().getRates());
        adapter.notifyDataSetChanged();
        // Slots that are already chosen survive a refresh. With a single rate only the from slot
        // is filled, and with none both stay empty and calculate clears the result.
        if (fromRate == null && rateList.size() > 0) {
            fromRate = rateList.get(0);
        }
        if (toRate == null && rateList.size() > 1) {
            toRate = rateList.get(1);
        }
        showSlots();
        calculate();
    }

    void selectRate(ExchangeRate rate) {
        if (pickingFrom) {
            fromRate = rate;
        } else {
            toRate = rate;
        }
        // Example: when from is active, a tap on one row sets fromRate and flips to to, so the
        // next tap sets toRate and flips back to from.
        pickingFrom = !pickingFrom;
        showSlots();
        calculate();
    }

    private void showSlots() {
        fromView.setText(fromRate == null ? "" : fromRate.name);
        toView.setText(toRate == null ? "" : toRate.name);
        fromView.setSelected(pickingFrom);
        toView.setSelected(!pickingFrom);
    }

    /**
     * amount × from price ÷ to price: both prices are yuan per 100 units. Nothing is shown without
     * an amount or a price.
     */
    void calculate() {
        String text = amountInput.getText().toString().trim();
        // A missing amount, an empty slot, or a price of zero or below clears the result.
        // Rejecting prices of zero or below also keeps the division below off zero.
        if (text.length() == 0 || fromRate == null || toRate == null || fromRate.bankConversion <= 0 || toRate.bankConversion <= 0) {
            resultView.setText("");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            resultView.setText("");
            return;
        }
        // Example: an amount of 100, a from price of 650 and a to price of 100 give 100 × 650 ÷
        // 100 = 650.00.
        double converted = amount * fromRate.bankConversion / toRate.bankConversion;
        // The amount is echoed as typed, after trimming, and only the result is rounded to two
        // decimals. String.format without a locale uses the device's default locale, so the
        // decimal separator follows it.
        resultView.setText(String.format("%s %s = %s %.2f", fromRate.symbol, text, toRate.symbol, converted));
    }

    static class ViewHolder {
        TextView name;
        TextView price;
    }

    private class RateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rateList.size();
        }

        @Override
        public Object getItem(int position) {
            return rateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // The first use of a row stores its two text views in a holder in the tag, so recycled
            // rows skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(ExChangeMainActivity.this).inflate(R.layout.view_exchange_rate_item, parent, false);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.exchange_rate_name);
                holder.price = (TextView) view.findViewById(R.id.exchange_rate_price);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ExchangeRate rate = rateList.get(position);
            holder.name.setText(rate.name + " " + rate.isoCode);
            holder.price.setText(String.valueOf(rate.bankConversion));
            return view;
        }
    }
}
