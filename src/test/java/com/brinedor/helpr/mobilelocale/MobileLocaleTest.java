/*
 * Looks up phone numbers in the mobile-locale tool against a local test server, which
 * AppTestSupport starts once for the class and stops after it. Each search opens the tool fresh,
 * types the number, taps search and waits until the progress bar is hidden, so the result views
 * are settled before anything is read. One test checks the area, carrier, card type, area code and
 * zip for a number written with a country code and spaces. The other checks the toasts for a blank
 * entry and for a prefix with no result, and that the content stays invisible after the failure.
 */
package com.brinedor.helpr.mobilelocale;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileLocaleTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    /**
     * Returns only once awaitHidden sees the progress bar hidden, so each lookup has ended before
     * its caller asserts.
     */
    private static MobileLocaleMainActivity search(String number) throws Exception {
        MobileLocaleMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_phone);
        activity.numberInput.setText(number);
        activity.findViewById(R.id.btn_locale_search).performClick();
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    private static String text(MobileLocaleMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNumberShowsItsPlaceCarrierAndCodes() throws Exception {
        // The input keeps the country code and spaces, and the expected fields show the lookup
        // still finds the number.
        MobileLocaleMainActivity activity = search("+86 138 2755 1234");
        assertEquals("广东 深圳", text(activity, R.id.locale_area));
        assertEquals("中国移动", text(activity, R.id.locale_company));
        assertEquals("移动全球通卡", text(activity, R.id.locale_card));
        assertEquals("0755", text(activity, R.id.locale_areacode));
        assertEquals("518000", text(activity, R.id.locale_zip));
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
    }

    @Test
    public void aBlankNumberAsksForOneAndAnUnknownPrefixFails() throws Exception {
        // Only spaces count as no number and give the error toast, not the failed-lookup toast.
        MobileLocaleMainActivity activity = search("   ");
        assertEquals(activity.getString(R.string.locale_serach_error), ShadowToast.getTextOfLatestToast());
        activity = search("19912345678");
        assertEquals(activity.getString(R.string.locale_serach_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.contentView.getVisibility());
    }
}
