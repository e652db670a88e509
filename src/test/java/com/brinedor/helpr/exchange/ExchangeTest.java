/*
 * Robolectric tests for the currency tool: the rate list loaded from the test server and
 * converting an amount between two picked currencies. ExchangeRateManager keeps rates between
 * activities, so freshRates clears it before each test. open waits for the progress bar to hide,
 * after which activity.rateList holds the loaded rates. row finds a rate's index in rateList by
 * name, and the tests click the list at that same position.
 */
package com.brinedor.helpr.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void freshRates() {
        // Clearing makes each test load anew, so the test without a server does not see rates the
        // other one loaded.
        ExchangeRateManager.clearInstance();
    }

    private static ExChangeMainActivity open() throws Exception {
        ExChangeMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_currency);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    private static String text(ExChangeMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int row(ExChangeMainActivity activity, String name) {
        for (int i = 0; i < activity.rateList.size(); i++) {
            if (activity.rateList.get(i).name.equals(name)) {
                return i;
            }
        }
        // Fails the test when no loaded rate has that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theRatesAreListedAndAnAmountIsConvertedBetweenTwoPickedCurrencies() throws Exception {
        // Only this test starts the server, and the finally block stops it even when a check
        // fails.
        AppTestSupport.startServer();
        try {
            ExChangeMainActivity activity = open();
            ListView list = (ListView) activity.findViewById(R.id.exchange_list);
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View view = list.getAdapter().getView(i, null, list);
                names.add(((TextView) view.findViewById(R.id.exchange_rate_name)).getText().toString());
            }
            assertEquals(List.of("人民币 CNY", "美元 USD", "欧元 EUR", "日元 JPY", "港币 HKD", "英镑 GBP", "韩国元 KRW",
                    "澳大利亚元 AUD", "加拿大元 CAD"), names);

            ((EditText) activity.findViewById(R.id.exchange_amount)).setText("1000");
            activity.findViewById(R.id.exchange_calculate).performClick();
            // Before any pick the conversion goes from CNY to USD: 1000 yuan shows as $ 139.18.
            assertEquals("¥ 1000 = $ 139.18", text(activity, R.id.exchange_result));

            // The first pick sets the from currency and the second the to currency.
            shadowOf(list).performItemClick(row(activity, "美元"));
            shadowOf(list).performItemClick(row(activity, "日元"));
            assertEquals("美元", text(activity, R.id.exchange_from));
            assertEquals("日元", text(activity, R.id.exchange_to));
            EditText amount = (EditText) activity.findViewById(R.id.exchange_amount);
            amount.setText("100");
            // The keyboard's done action converts like the calculate button.
            amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("$ 100 = ¥ 15451.61", text(activity, R.id.exchange_result));

            // Tapping the to label first makes the next pick replace only the to currency, so USD
            // stays as from.
            activity.findViewById(R.id.exchange_to).performClick();
            shadowOf(list).performItemClick(row(activity, "欧元"));
            assertEquals("$ 100 = € 91.73", text(activity, R.id.exchange_result));
        } finally {
            AppTestSupport.stopServer();
        }
    }

    @Test
    public void withNoQuotesThereIsNothingToConvert() throws Exception {
        ExChangeMainActivity activity = open();
        // No server runs, so the load ends with no rates and calculate leaves the result empty.
        assertEquals(0, activity.rateList.size());
        ((EditText) activity.findViewById(R.id.exchange_amount)).setText("1000");
        activity.findViewById(R.id.exchange_calculate).performClick();
        assertEquals("", text(activity, R.id.exchange_result));
    }
}
