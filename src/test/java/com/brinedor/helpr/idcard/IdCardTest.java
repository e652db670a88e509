/*
 * Tests the ID-card lookup against a local server started once for the whole class. Each search
 * launches the app fresh, opens the tool, types a number and submits it by button or by the
 * keyboard's search action. It then waits for the progress bar to hide before reading the sex,
 * birthday and area fields. The failure case checks the toast and that the result area stays
 * hidden with empty fields.
 */
package com.brinedor.helpr.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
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
public class IdCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves all three tests and must be up before any activity makes a request.
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    private static String text(IdCardMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static IdCardMainActivity search(String number, boolean byKeyboard) throws Exception {
        IdCardMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_id);
        activity.idCardInput.setText(number);
        if (byKeyboard) {
            // IME_ACTION_SEARCH imitates the keyboard's search key, the second way to start the
            // same lookup.
            activity.idCardInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.btn_idcard_search).performClick();
        }
        // The hidden progress bar marks the end of the request; reading the fields earlier would
        // race the answer.
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    @Test
    public void searchShowsSexBirthdayAndArea() throws Exception {
        // The surrounding spaces must not stop the lookup, so the input must be tolerated with
        // padding.
        IdCardMainActivity activity = search(" 330326198903081212 ", false);
        assertEquals("男", text(activity, R.id.idcard_sex));
        assertEquals("1989年03月08日", text(activity, R.id.idcard_birthday));
        assertEquals("浙江省温州市平阳县", text(activity, R.id.idcard_address));
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
    }

    @Test
    public void keyboardSearchReadsAWomansNumberAndItsDistrict() throws Exception {
        // The number ends in an X check digit and is submitted from the keyboard.
        IdCardMainActivity activity = search("11010519900701002X", true);
        assertEquals("女", text(activity, R.id.idcard_sex));
        assertEquals("1990年07月01日", text(activity, R.id.idcard_birthday));
        assertEquals("北京市朝阳区", text(activity, R.id.idcard_address));
    }

    @Test
    public void aNumberWithAWrongCheckDigitShowsTheFailureToast() throws Exception {
        // Only the last digit differs from the first test's number (3 instead of 2), so only the
        // check digit is wrong.
        IdCardMainActivity activity = search("330326198903081213", true);
        assertEquals(activity.getString(R.string.idcard_serach_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.contentView.getVisibility());
        assertTrue(text(activity, R.id.idcard_sex).isEmpty());
    }
}
