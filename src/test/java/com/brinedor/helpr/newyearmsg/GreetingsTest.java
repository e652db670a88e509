/*
 * Checks the greetings list and where a chosen greeting goes: by SMS to picked contacts, to the
 * chat app in one of two scenes, or to the clipboard. Tapping a greeting opens a dialog of actions
 * in item_container. tapGreeting taps one action and returns the greeting's text so it can be
 * matched in the outgoing intent or clip. The SMS test installs PhoneBookProvider as the contacts
 * authority and runs the contact picker from the intent the screen started for a result. It then
 * feeds the picker's result back with receiveResult, which makes the screen start the SMS intent.
 * The @Config qualifiers fix the screen size for every test here.
 */
package com.brinedor.helpr.newyearmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.contact.ContactPickerActivity;
import com.brinedor.helpr.home.HelprActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GreetingsTest {

    /** The greetings screen has no tile: it opens by its explicit intent. */
    private static MsgMainActivity openGreetings(HelprActivity main) {
        // setup() takes the screen through create, start and resume; the 100 ms idle follows
        // before the list is read.
        MsgMainActivity greetings = Robolectric.buildActivity(MsgMainActivity.class, new Intent(main, MsgMainActivity.class)).setup().get();
        AppTestSupport.idle(100);
        return greetings;
    }

    /**
     * Clicks the row at position, passing the position as the id too, then taps the dialog action
     * at index action. The indices these tests use are 1 for SMS, 2 and 3 for the chat app's scene
     * 0 and 1, and 4 for the clipboard. Returns the row's txt_content once the action has run.
     */
    private static String tapGreeting(MsgMainActivity greetings, int position, int action) {
        ListView list = (ListView) greetings.findViewById(R.id.msg_list);
        list.performItemClick(list.getChildAt(position), position, position);
        AppTestSupport.idle(200);
        // The latest dialog is the action dialog the row tap just opened.
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        rows.getChildAt(action).performClick();
        AppTestSupport.idle(200);
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    public void aGreetingIsSentBySmsToThePickedContacts() {
        HelprActivity main = AppTestSupport.startApp();
        // Registered under ContactsContract.AUTHORITY so the picker's contact query is answered by
        // PhoneBookProvider's fixed rows.
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        MsgMainActivity greetings = openGreetings(main);
        // The adapter shows every entry of messages, which holds more than 90 greetings.
        assertEquals(greetings.messages.size(), ((ListView) greetings.findViewById(R.id.msg_list)).getAdapter().getCount());
        assertTrue(greetings.messages.size() > 90);

        String message = tapGreeting(greetings, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(greetings).getNextStartedActivityForResult();
        assertEquals(ContactPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // 1302 is the request code the picker's result must come back under.
        assertEquals(1302, pick.requestCode);

        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick.intent).setup().get();
        ListView contacts = (ListView) picker.findViewById(R.id.contact_list);
        // The provider's four rows become three entries because Bob's two rows share id 2. Their
        // numbers are joined after his name with double spaces.
        assertEquals(3, contacts.getCount());
        assertEquals("Bob  010-1234  13912345678", contacts.getItemAtPosition(1));
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        contacts.performItemClick(contacts.getChildAt(1), 1, 1);
        contacts.performItemClick(contacts.getChildAt(2), 2, 2);
        // All three contacts are ticked before bar_sure finishes the picker with RESULT_OK.
        picker.findViewById(R.id.bar_sure).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivering the picker's result to the greetings screen is what makes it start the SMS
        // intent.
        shadowOf(greetings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent sms = shadowOf(greetings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // the first 11-digit number of each contact; Carl has none
        assertEquals("smsto:13800138000;13912345678", sms.getData().toString());
        assertEquals(message, sms.getStringExtra("sms_body"));
    }

    @Test
    public void aGreetingGoesToWeChatOrTheClipboard() {
        HelprActivity main = AppTestSupport.startApp();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The chat app's package is installed before the greetings screen opens, so its actions
        // have a target.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        MsgMainActivity greetings = openGreetings(main);

        String message = tapGreeting(greetings, 0, 2);
        Intent friend = shadowOf(greetings).getNextStartedActivity();
        assertNotNull(friend);
        assertEquals(message, friend.getStringExtra("text"));
        // Action 2 sends the greeting as the text extra with scene 0, and action 3 sends it with
        // scene 1.
        assertEquals(0, friend.getIntExtra("scene", -1));
        tapGreeting(greetings, 0, 3);
        assertEquals(1, shadowOf(greetings).getNextStartedActivity().getIntExtra("scene", -1));

        // Action 4 puts the third greeting on the clipboard, and the first clip item holds its
        // text.
        message = tapGreeting(greetings, 2, 4);
        ClipboardManager clipboard = (ClipboardManager) greetings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
