package com.brinedor.helpr.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void thePortalOpensItsPageAndMyGroupBuysFromItsButton() throws Exception {
        GroupMainActivity portal = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_group);
        assertTrue(shadowOf(portal.webView).getLastLoadedUrl().startsWith("http://lite.m.dianping.com/wqqTqTXPyz"));

        portal.findViewById(R.id.groupButton).performClick();
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals(GroupMineActivity.class.getName(), next.getComponent().getClassName());
        GroupMineActivity mine = Robolectric.buildActivity(GroupMineActivity.class, next).setup().get();
        assertEquals("http://lite.m.dianping.com/Z74SVDXHLI", shadowOf((android.webkit.WebView) mine.findViewById(R.id.novel_content)).getLastLoadedUrl());
        mine.findViewById(R.id.cancelButton).performClick();
        assertTrue(mine.isFinishing());

        portal.findViewById(R.id.cancelButton).performClick();
        assertTrue(portal.isFinishing());
    }
}
