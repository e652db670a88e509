package com.brinedor.helpr.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brinedor.helpr.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static IdCardMainActivity open() {
        return Robolectric.buildActivity(IdCardMainActivity.class).setup().get();
    }

    private static void waitForReply(IdCardMainActivity activity) throws InterruptedException {
        for (int i = 0; i < 600 && activity.actionBar.findViewById(R.id.bar_progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(IdCardMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsSexBirthdayAndArea() throws Exception {
        IdCardMainActivity activity = open();
        activity.idCardInput.setText(" 330326198903081211 ");
        activity.findViewById(R.id.btn_idcard_search).performClick();
        try { java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://apis.juhe.cn/idcard/index?key=local-idcard-key&cardno=330326198903081211").openConnection(); System.out.println("DBG direct " + c.getResponseCode() + " " + new String(c.getInputStream().readAllBytes(), "UTF-8")); } catch (Exception e) { System.out.println("DBG direct " + e); }
        System.out.println("DBG key=" + com.helpr.application.HelprRequestCore.getApiKey("IDCARDNO_API_KEY") + " vis=" + activity.actionBar.findViewById(R.id.bar_progress).getVisibility());
        waitForReply(activity);
        assertEquals("男", text(activity, R.id.idcard_sex));
        assertEquals("1989年03月08日", text(activity, R.id.idcard_birthday));
        assertEquals("浙江省温州市平阳县", text(activity, R.id.idcard_address));
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
    }

    @Test
    public void keyboardSearchOfABadNumberShowsTheFailureToast() throws Exception {
        IdCardMainActivity activity = open();
        activity.idCardInput.setText("330326198903081212");
        activity.idCardInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForReply(activity);
        assertEquals(activity.getString(R.string.idcard_serach_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.contentView.getVisibility());
        assertTrue(text(activity, R.id.idcard_sex).isEmpty());
    }
}
