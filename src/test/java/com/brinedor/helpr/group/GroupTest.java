/*
 * Checks the group portal tool: the page its web view loads, the button that starts the second
 * screen, the cancel buttons that finish each screen, and the dialog that stands before a page
 * gets the location. Robolectric only records started activities, so the second screen is built by
 * hand from the intent the portal recorded. The location test calls the portal's web chrome client
 * directly, with a callback that stores the answer in a one-slot array.
 */
package com.brinedor.helpr.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.widget.Button;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void thePortalOpensItsPageAndMyGroupBuysFromItsButton() throws Exception {
        GroupMainActivity portal = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_group);
        // startsWith accepts anything after the fixed prefix of the loaded URL.
        assertTrue(shadowOf(portal.webView).getLastLoadedUrl().startsWith("http://lite.m.dianping.com/wqqTqTXPyz"));

        portal.findViewById(R.id.groupButton).performClick();
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals(GroupMineActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its web view has loaded
        // before the URL is read.
        GroupMineActivity mine = Robolectric.buildActivity(GroupMineActivity.class, next).setup().get();
        assertEquals("http://lite.m.dianping.com/Z74SVDXHLI", shadowOf((android.webkit.WebView) mine.findViewById(R.id.novel_content)).getLastLoadedUrl());
        mine.findViewById(R.id.cancelButton).performClick();
        assertTrue(mine.isFinishing());

        portal.findViewById(R.id.cancelButton).performClick();
        assertTrue(portal.isFinishing());
    }

    @Test
    public void thePortalAsksBeforeAPageGetsTheLocation() {
        GroupMainActivity portal = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_group);
        // The one-slot array lets the anonymous callback write a result the test can read; null
        // means the callback has not run yet.
        final Boolean[] answer = new Boolean[1];
        shadowOf(portal.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://lite.m.dianping.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answer[0] = allow;
                    }
                });
        // The callback must not run before the user answers the dialog.
        assertEquals(null, answer[0]);
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        // Idles the main looper so any work posted by the positive button has run before the
        // answer is read.
        AppTestSupport.idle(100);
        assertEquals(Boolean.TRUE, answer[0]);
    }
}
