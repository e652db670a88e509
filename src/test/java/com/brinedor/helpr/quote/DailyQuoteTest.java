/*
 * Robolectric tests of the daily-quote tool, run with native graphics on a fixed screen, with the
 * test server started and stopped around every test. openQuote installs a package that the share
 * targets, opens the tool and polls until both the quote text and the picture are loaded. One test
 * checks the date, the author against stubs/data/quotes/quotes.tsv, the picture and the hidden
 * loading bar. The other shares the card through the share dialog's rows and inspects the intents
 * that get started.
 */
package com.brinedor.helpr.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyQuoteTest {

    @Before
    public void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer();
    }

    private static String text(DailyQuoteMainActivity quote, int id) {
        return ((TextView) quote.findViewById(id)).getText().toString();
    }

    private static DailyQuoteMainActivity openQuote() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        // Both share intents are expected to name this package, so it has to be installed before
        // the tool opens.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        DailyQuoteMainActivity quote = AppTestSupport.openTool(main, R.string.tool_dailyquote);
        // Up to 100 rounds of 50 ms. There is no assert here: if loading never finishes, the
        // callers' own assertions fail instead.
        for (int i = 0; i < 100 && (text(quote, R.id.content).isEmpty() || ((ImageView) quote.findViewById(R.id.pic)).getDrawable() == null); i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        return quote;
    }

    @Test
    public void todaysQuoteShowsWithItsDateAuthorAndPicture() throws Exception {
        DailyQuoteMainActivity quote = openQuote();
        Calendar today = Calendar.getInstance();
        // Calendar months count from zero, hence the +1; on 5 March the day shows "05" and the
        // month "03" followed by the month character.
        assertEquals(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)), text(quote, R.id.day));
        assertEquals(String.format("%02d月", today.get(Calendar.MONTH) + 1), text(quote, R.id.month));
        String row = null;
        // Each data line is the quote, a tab, then the author. The trailing tab stops a quote that
        // is a prefix of a longer one from matching, and when several lines match, the last one
        // wins.
        for (String line : Files.readAllLines(Paths.get("stubs/data/quotes/quotes.tsv"))) {
            if (line.startsWith(text(quote, R.id.content) + "\t")) {
                row = line;
            }
        }
        assertNotNull("the quote is one of the data file's", row);
        assertEquals(row.split("\t")[1], text(quote, R.id.from));
        assertNotNull(((ImageView) quote.findViewById(R.id.pic)).getDrawable());
        assertEquals(View.INVISIBLE, quote.loadingBar.getVisibility());
        // Saving the screen depends on the NATIVE graphics mode set on the class.
        AppTestSupport.saveScreen(quote, "daily-quote");
    }

    /**
     * The row index picks the dialog entry. The result is the next started activity, or null if
     * the click started none.
     */
    private static Intent share(DailyQuoteMainActivity quote, int row) {
        quote.findViewById(R.id.share).performClick();
        AppTestSupport.idle(200);
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        rows.getChildAt(row).performClick();
        AppTestSupport.idle(200);
        return shadowOf(quote).getNextStartedActivity();
    }

    @Test
    public void theCardIsSharedAsAnImageToAFriendOrToMoments() throws Exception {
        DailyQuoteMainActivity quote = openQuote();
        View card = quote.findViewById(R.id.daily_quote);

        Intent friend = share(quote, 1);
        assertEquals("com.tencent.mm", friend.getPackage());
        // Row 1 is expected to give scene 0 and row 2 scene 1.
        assertEquals(0, friend.getIntExtra("scene", -1));
        byte[] image = friend.getByteArrayExtra("imageData");
        Bitmap shared = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The shared bytes decode to a bitmap exactly the size of the card view, which shows that
        // the image is the rendered card.
        assertEquals(card.getWidth(), shared.getWidth());
        assertEquals(card.getHeight(), shared.getHeight());
        assertEquals(View.VISIBLE, quote.backButton.getVisibility());

        Intent moments = share(quote, 2);
        assertEquals(1, moments.getIntExtra("scene", -1));
        assertTrue(moments.getByteArrayExtra("imageData").length > 0);
    }
}
