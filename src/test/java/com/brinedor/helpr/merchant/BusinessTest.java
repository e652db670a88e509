/*
 * Tests the nearby-business tool against a local server shared by the class. It covers the default
 * list, the category and deal-type strips, keyword search, and the detail view with its call menu,
 * reservation link, deal list and back. rows renders each adapter row to one string of name,
 * address, distance and flag letters. pick taps a strip label and waits for the reload. collect
 * gathers every text in a dialog.
 */
package com.brinedor.helpr.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.groupon.GroupListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    private static BusinessMainActivity openBusinesses() throws Exception {
        BusinessMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_stores);
        // The first list load must finish before rows are read.
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        return activity;
    }

    /** The list's rows as "name | address | distance | flags" (g group, c coupon, o reservation). */
    private static List<String> rows(BusinessMainActivity activity) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // Each row comes from getView with a null convertView, so every row is inflated fresh,
            // including rows off screen.
            View row = activity.adapter.getView(i, null, activity.listView);
            // Flag letters are appended in the fixed order g, c, o; for example "gc" means the
            // group and coupon icons are visible.
            rows.add(text(row, R.id.text_name) + " | " + text(row, R.id.text_address) + " | " + text(row, R.id.text_distance) + " | "
                    + (row.findViewById(R.id.image_group).getVisibility() == View.VISIBLE ? "g" : "")
                    + (row.findViewById(R.id.image_coupon).getVisibility() == View.VISIBLE ? "c" : "")
                    + (row.findViewById(R.id.image_order).getVisibility() == View.VISIBLE ? "o" : ""));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the label titled title in the strip with the given id. */
    private static void pick(BusinessMainActivity activity, int stripId, String title) throws Exception {
        // The strip id names a scroll container whose first child holds the labels.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(stripId)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                // Every label with the matching text is clicked; the loop does not stop at the
                // first match.
                strip.getChildAt(i).performClick();
            }
        }
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
    }

    @Test
    public void nearbyBusinessesComeNearestFirstByCategoryAndDealType() throws Exception {
        BusinessMainActivity activity = openBusinesses();
        List<String> food = rows(activity);
        assertEquals(food.toString(), 3, food.size());
        // The first row is the nearest business, 206 m away.
        assertEquals("老北京炸酱面馆(王府井店) | 东城区王府井大街201号 | 206米 | gc", food.get(0));
        assertTrue(food.get(1).startsWith("鼎香烤鸭(金鱼胡同店)"));
        assertTrue(food.get(1).endsWith("| go"));
        assertTrue(food.get(2).startsWith("川味小馆"));

        // The strips stack: the coupon pick stays in force when the category changes, giving zero
        // rows, until the deal type is switched to group buying.
        pick(activity, R.id.scroll_select_2, "优惠券");
        assertEquals(2, rows(activity).size());
        pick(activity, R.id.scroll_select_1, "休闲娱乐");
        assertEquals(0, rows(activity).size());
        pick(activity, R.id.scroll_select_2, "团购");
        List<String> deals = rows(activity);
        assertEquals(1, deals.size());
        assertTrue(deals.get(0), deals.get(0).startsWith("星光影城(王府井店)"));
    }

    @Test
    public void aKeywordSearchesTheLocatedCityInEveryCategory() throws Exception {
        BusinessMainActivity activity = openBusinesses();
        activity.searchEdit.setText("影城");
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
        List<String> found = rows(activity);
        assertEquals(found.toString(), 1, found.size());
        // The match comes from outside the default category, which shows the keyword search spans
        // every category.
        assertTrue(found.get(0).startsWith("星光影城(王府井店) | 东城区王府井大街88号"));
        // Only the unit of the distance is fixed here, not its number.
        assertTrue(found.get(0).endsWith("米 | go"));
    }

    @Test
    public void aBusinessDetailShowsItsCardCallMenuMapDealsAndPages() throws Exception {
        BusinessMainActivity activity = openBusinesses();
        // Position 1 is the second row; clicking it opens the detail view held in
        // activity.detailView.
        activity.listView.performItemClick(null, 1, 1);
        BusinessDetailView detail = activity.detailView;
        assertEquals("鼎香烤鸭(金鱼胡同店)", text(detail, R.id.detail_name));
        assertEquals("美食/烤鸭", text(detail, R.id.detail_category));
        assertEquals("￥168", text(detail, R.id.detail_arv_price));
        assertEquals("3420条点评", text(detail, R.id.detail_comment_count));
        assertEquals("8.9", text(detail, R.id.detail_taste));
        assertEquals("8.5", text(detail, R.id.detail_enviroment));
        // Star backgrounds are compared by the resource id each drawable was created from.
        assertEquals(R.drawable.gr_store_star3, shadowOf(detail.findViewById(R.id.detail_star_4).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gr_store_star1, shadowOf(detail.findViewById(R.id.detail_star_5).getBackground()).getCreatedFromResId());
        assertEquals("整只烤鸭4人餐", text(detail, R.id.detail_group));
        ImageView photo = (ImageView) detail.findViewById(R.id.detail_image);
        // The photo loads asynchronously; this is the same polling as waitForPage in the joke
        // test, about 10 s at most.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        detail.findViewById(R.id.detail_telephone_container).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        List<String> rows = new ArrayList<String>();
        // collect walks the dialog's whole view tree, so the call row is found without knowing the
        // menu layout.
        collect(menu.getWindow().getDecorView(), rows);
        assertTrue(rows.toString(), rows.contains("拨打 010-65250011"));
        ViewGroup items = (ViewGroup) menu.findViewById(R.id.item_container);
        // Menu item 0 dials and item 1 adds a contact.
        items.getChildAt(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65250011", dial.getDataString());
        // The menu is opened again and the second item is read from the latest dialog.
        detail.findViewById(R.id.detail_telephone_container).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container)).getChildAt(1).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("010-65250011", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("鼎香烤鸭(金鱼胡同店)", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));

        detail.findViewById(R.id.detail_order_container).performClick();
        // The reservation tap starts an activity whose url_str extra carries the page address.
        assertEquals("http://m.dianping.com/reserve/5002", shadowOf(activity).getNextStartedActivity().getStringExtra("url_str"));

        detail.findViewById(R.id.detail_group_container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records a started intent, so the deals screen is built here from that
        // intent.
        GroupListActivity deals = Robolectric.buildActivity(GroupListActivity.class, started).setup().get();
        AppTestSupport.awaitHidden(deals.findViewById(R.id.bar_progress));
        ListView list = (ListView) deals.findViewById(R.id.group_list);
        assertEquals(2, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("整只烤鸭4人餐", text(first, R.id.group_description));
        assertEquals("1874人购买", text(first, R.id.group_spend_count));

        // Back closes the detail view; after the idle the activity's field is cleared to null.
        activity.onBackPressed();
        AppTestSupport.idle(1000);
        assertEquals(null, activity.detailView);
    }

    /**
     * A depth-first walk: any TextView subclass, such as a Button, adds its text before children
     * are visited.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
