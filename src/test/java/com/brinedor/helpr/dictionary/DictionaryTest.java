/*
 * Robolectric tests search words in the dictionary tool against the test server that
 * AppTestSupport runs once for the whole class. search types into the activity's searchInput and
 * submits with the keyboard's search action or the search button, then waits until the progress
 * bar hides. rows reads the label of every row in the result list from its adapter, so section
 * headers such as 基本释义 appear among the meanings in display order.
 */
package com.brinedor.helpr.dictionary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /**
     * One server serves every test in the class: started once before the first and stopped once
     * after the last.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    private static DictionaryMainActivity open() {
        return AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_dictionary);
    }

    private static void search(DictionaryMainActivity activity, String word, boolean byKeyboard) throws Exception {
        activity.searchInput.setText(word);
        if (byKeyboard) {
            // Sends the IME search action the way the keyboard would, instead of tapping the
            // button.
            activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.btn_search).performClick();
        }
        // Waiting for the progress bar to hide means the result list is complete when the checks
        // run.
        AppTestSupport.awaitHidden(activity.findViewById(R.id.bar_progress));
    }

    /** The rows the result list shows, headers and details alike. */
    private static List<String> rows(DictionaryMainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.dictionary_listveiw);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txt_label)).getText().toString());
        }
        return rows;
    }

    private static String label(DictionaryMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.wordLabel)).getText().toString();
    }

    @Test
    public void aWordShowsItsPhoneticMeaningsWebMeaningsAndPhrases() throws Exception {
        DictionaryMainActivity activity = open();
        search(activity, "hello", false);
        // With a phonetic the label is the word, two spaces, then the phonetic in brackets.
        assertEquals("hello  [həˈləʊ]", label(activity));
        assertEquals(List.of("基本释义", "int. 喂；哈罗", "n. 表示问候， 惊奇或唤起注意时的用语",
                "网络释义", "你好", "您好", "哈啰",
                "短语", "hello world  你好世界 开始", "say hello  打招呼 问好"), rows(activity));
    }

    @Test
    public void aWordWithoutPhoneticShowsItsBareLabelAndAnUnknownOneEmptiesTheList() throws Exception {
        DictionaryMainActivity activity = open();
        search(activity, "good morning", true);
        assertEquals("good morning", label(activity));
        // Without a phonetic the label is the bare word, and a word with no phrases has no 短语
        // section.
        assertEquals(List.of("基本释义", "int. 早上好", "网络释义", "早上好", "早安"), rows(activity));

        search(activity, "xyzzy", true);
        // An unknown word empties the list left by the previous search, and the progress bar is
        // hidden again.
        assertEquals(0, rows(activity).size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar_progress).getVisibility());
    }

    @Test
    public void anEmptyWordSendsNothing() throws Exception {
        DictionaryMainActivity activity = open();
        activity.searchInput.setText("");
        activity.findViewById(R.id.btn_search).performClick();
        // Right after the tap the progress bar is still invisible and the list empty, since an
        // empty word sends no request.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar_progress).getVisibility());
        assertEquals(0, rows(activity).size());
    }
}
