/*
 * Robolectric tests open the dream tool, whose categories are read from a database off the main
 * thread, and move between its fragments. open polls until the category adapter has rows; search
 * types a keyword, submits it with the search action and returns whatever fragment content_frame
 * holds. A nonempty keyword yields a DreamResultFragment listing matching dreams, whose rows open
 * an explanation inside the same fragment. Back steps close the explanation, then the results, and
 * only then the tool.
 */
package com.brinedor.helpr.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DreamTest {

    /** Opens the tool from its tile and waits for the categories the loader reads from the database. */
    private static DreamMainActivity open() throws InterruptedException {
        DreamMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_dream);
        ListView categories = (ListView) activity.findViewById(R.id.dream_main_listveiw);
        // Up to 250 rounds of 40 ms sleep, about 10 s, since the loader runs on another thread;
        // the adapter may still be null until it delivers.
        for (int i = 0; i < 250 && (categories.getAdapter() == null || categories.getAdapter().getCount() == 0); i++) {
            Thread.sleep(40);
            AppTestSupport.idle(10);
        }
        return activity;
    }

    private static Fragment search(DreamMainActivity activity, String keyword) {
        EditText input = (EditText) activity.findViewById(R.id.txtiput);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Half a second of looper time lets the fragment change commit before content_frame is
        // read.
        AppTestSupport.idle(500);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static List<String> titles(DreamResultFragment result) {
        ListView list = (ListView) result.getView().findViewById(R.id.dream_result_listview);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryListsItsDreamsAndADreamOpensItsExplanation() throws Exception {
        DreamMainActivity activity = open();
        ListView categories = (ListView) activity.findViewById(R.id.dream_main_listveiw);
        // Eight categories; index 1 is 动物类 with its detail line.
        assertEquals(8, categories.getAdapter().getCount());
        View second = categories.getAdapter().getView(1, null, categories);
        assertEquals("动物类", text(second, R.id.txt_category));
        assertEquals("梦见蛇、狗、猫、鱼、鸟等动物", text(second, R.id.txt_category_detail));

        // Clicking a category replaces the main fragment with its results and shows the category
        // name on screen.
        shadowOf(categories).performItemClick(1);
        AppTestSupport.idle(500);
        DreamResultFragment result = (DreamResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(AppTestSupport.shownTexts(activity).contains("动物类"));
        // The six dreams of the animal category, in this order.
        assertEquals("[梦见蛇, 梦见蛇咬人, 梦见白蛇, 梦见狗, 梦见猫, 梦见鱼]", titles(result).toString());

        ListView dreams = (ListView) result.getView().findViewById(R.id.dream_result_listview);
        // Index 5 is 梦见鱼; the click shows its explanation in the same fragment rather than a new
        // one.
        shadowOf(dreams).performItemClick(5);
        assertEquals("梦见鱼", text(result.getView(), R.id.txt_dream_title));
        assertEquals("梦见鱼在水中游，预示生活富足，年年有余。", text(result.getView(), R.id.txt_dream_context));
        assertTrue(result.getView().findViewById(R.id.dream_detail).isShown());

        // The bar's back closes the explanation first, then the list.
        result.getView().findViewById(R.id.bar_cancel).performClick();
        assertTrue(dreams.isShown());
        result.getView().findViewById(R.id.bar_cancel).performClick();
        AppTestSupport.idle(500);
        // After the second back the back stack is empty and the main fragment is back, with the
        // activity still open.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DreamMainFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aKeywordListsTheDreamsWhoseTitleHoldsIt() throws Exception {
        DreamMainActivity activity = open();
        // Spaces around the keyword are dropped, and a title matches when it holds the keyword
        // anywhere, as 梦见白蛇 does.
        DreamResultFragment result = (DreamResultFragment) search(activity, " 蛇 ");
        assertEquals("[梦见蛇, 梦见蛇咬人, 梦见白蛇]", titles(result).toString());
        assertTrue(AppTestSupport.shownTexts(activity).contains("蛇"));
        assertFalse(result.getView().findViewById(R.id.txt_notice).isShown());

        // The back key leaves the results; a second back key leaves the tool.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idle(500);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKeywordNoTitleHoldsShowsTheNoticeAndAnEmptyKeywordSearchesNothing() throws Exception {
        DreamMainActivity activity = open();
        // A keyword of only spaces leaves the main fragment in place, so no search ran.
        assertTrue(search(activity, "   ") instanceof DreamMainFragment);

        // A quote in the keyword stays inside the query's literal.
        DreamResultFragment result = (DreamResultFragment) search(activity, "蛇'");
        // The quote yields no titles and the notice shows, instead of an error.
        assertEquals(0, titles(result).size());
        assertTrue(result.getView().findViewById(R.id.txt_notice).isShown());
        assertTrue(AppTestSupport.shownTexts(activity).contains(activity.getString(R.string.dream_result_none)));
    }
}
