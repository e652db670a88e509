/*
 * Covers the notepad tool behind its PIN gate: setting the PIN, wrong tries, a stored cipher text
 * containing "/n", and notes being added, edited, restyled, deleted, shared and kept when the
 * screen is recreated. The gate opens the notepad by starting an intent and finishing itself;
 * openedNotepad asserts both and builds the notepad from that intent. On a gate with no stored
 * PIN, the first entry sets the PIN and the second confirms it, which is what setPinAndOpen does.
 * Notes are read back as "content|date" strings from the list rows, and from storage through
 * NotePadStorage.loadNotes. Native graphics and fixed screen qualifiers give the layouts and the
 * saved screen the same size on every run.
 */
package com.brinedor.helpr.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.secret.PasswordEncryptor;
import com.brinedor.helpr.secret.SecretMainActivity;
import com.helpr.application.HelprRequestCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotepadTest {

    private static SecretMainActivity openGate(HelprActivity main) {
        return AppTestSupport.openTool(main, R.string.tool_notepad);
    }

    /**
     * keys is indexed by digit, so c - '0' turns '2' into R.id.two; a non-digit character would
     * fall outside the array. The 200 ms idle comes before the gate's hint or intent is read.
     */
    private static void type(SecretMainActivity gate, String pin) {
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char c : pin.toCharArray()) {
            gate.findViewById(keys[c - '0']).performClick();
        }
        AppTestSupport.idle(200);
    }

    private static String hint(SecretMainActivity gate) {
        return ((TextView) gate.findViewById(R.id.secret_txt)).getText().toString();
    }

    /** Sets the PIN through the gate and returns the notepad the gate opens. */
    private static NotePadMainActivity setPinAndOpen(HelprActivity main, String pin) {
        // Fits only a gate with no PIN stored yet: the first entry sets the PIN and the second
        // confirms it.
        SecretMainActivity gate = openGate(main);
        type(gate, pin);
        type(gate, pin);
        return openedNotepad(gate);
    }

    /**
     * Fails if the gate started nothing, or started anything but the notepad, or is not finishing.
     * Otherwise it builds the notepad from that intent and idles 300 ms.
     */
    private static NotePadMainActivity openedNotepad(SecretMainActivity gate) {
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertNotNull("the gate opened nothing", next);
        assertEquals(NotePadMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
        NotePadMainActivity notepad = Robolectric.buildActivity(NotePadMainActivity.class, next).setup().get();
        AppTestSupport.idle(300);
        return notepad;
    }

    /**
     * Reads only rows that are attached to the list, each as item_content and item_date joined by
     * '|'.
     */
    private static List<String> rows(NotePadMainActivity notepad) {
        ListView list = (ListView) notepad.findViewById(R.id.notepad_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_content)).getText() + "|"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.item_date)).getText());
        }
        return rows;
    }

    private static NotePadAddFragment editor(NotePadMainActivity notepad) {
        // The editor is the fragment tagged add_fragment, so this is null when no editor is shown,
        // as after a delete.
        return (NotePadAddFragment) notepad.getSupportFragmentManager().findFragmentByTag("add_fragment");
    }

    /**
     * Opens the editor, types the text and leaves with notepad_cancel. The tests then find the
     * note listed, so leaving the editor this way still keeps it.
     */
    private static void addNote(NotePadMainActivity notepad, String text) {
        notepad.findViewById(R.id.btn_notepad_add).performClick();
        AppTestSupport.idle(500);
        NotePadAddFragment editor = editor(notepad);
        ((EditText) editor.getView().findViewById(R.id.notepad_content)).setText(text);
        editor.getView().findViewById(R.id.notepad_cancel).performClick();
        AppTestSupport.idle(500);
    }

    private static void openRow(NotePadMainActivity notepad, int row) {
        ListView list = (ListView) notepad.findViewById(R.id.notepad_list);
        // The row index doubles as the id passed to the click.
        list.performItemClick(list.getChildAt(row), row, row);
        AppTestSupport.idle(500);
    }

    /**
     * Taps an action in the latest dialog's item_container. The tests use index 0 to confirm a
     * delete and index 1 to share with scene 1.
     */
    private static void tapDialogRow(int index) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup items = (android.view.ViewGroup) dialog.findViewById(R.id.item_container);
        items.getChildAt(index).performClick();
        AppTestSupport.idle(500);
    }

    private static String today() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Matches the date format in the rows, year/month/day with no zero padding. Calendar
        // counts months from 0, hence the + 1, so the fifth day of the third month reads year/3/5.
        return c.get(java.util.Calendar.YEAR) + "/" + (c.get(java.util.Calendar.MONTH) + 1) + "/" + c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Test
    public void pinGateSetsPinThenOpensOnlyForTheRightOne() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        SecretMainActivity gate = openGate(main);
        assertEquals(gate.getString(R.string.secret_set), hint(gate));
        type(gate, "2580");
        assertEquals(gate.getString(R.string.secret_set_again), hint(gate));
        type(gate, "2581");
        // A mismatched confirmation opens nothing, yet one more entry of 2580 then opens the
        // notepad, so the first entry is still held after the mismatch.
        assertEquals(gate.getString(R.string.secret_set_no_match), hint(gate));
        assertNull(shadowOf(gate).getNextStartedActivity());
        type(gate, "2580");
        openedNotepad(gate);
        // The PIN is stored under PASSWORD_KEY in the loginvalue preferences, and the stored
        // string does not contain the PIN's digits as typed.
        String stored = gate.getSharedPreferences("loginvalue", Context.MODE_PRIVATE).getString(NotePadMainActivity.PASSWORD_KEY, null);
        assertNotNull(stored);
        assertFalse(stored.contains("2580"));

        gate = openGate(main);
        // With a PIN stored, the gate asks for it. A wrong one shows the error hint, opens nothing
        // and keeps the gate open for another try.
        assertEquals(gate.getString(R.string.secret_input), hint(gate));
        type(gate, "1111");
        assertEquals(gate.getString(R.string.secret_eroor), hint(gate));
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());
        type(gate, "2580");
        openedNotepad(gate);
    }

    @Test
    public void fiveWrongPinsCloseTheGate() {
        HelprActivity main = AppTestSupport.startApp();
        setPinAndOpen(main, "4321");
        SecretMainActivity gate = openGate(main);
        // Four wrong entries leave the gate open; the fifth finishes it without starting the
        // notepad.
        for (int i = 0; i < 4; i++) {
            type(gate, "0000");
            assertFalse("closed after " + (i + 1) + " wrong tries", gate.isFinishing());
        }
        type(gate, "0000");
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void aPinWhoseCipherTextHoldsSlashNStillOpens() {
        HelprActivity main = AppTestSupport.startApp();
        // Tries every PIN from 0000 to 9999 in order and stops at the first whose cipher text
        // under the settings key contains "/n". It then sets that PIN and checks the gate still
        // opens with it. If no PIN gives such a text, assertNotNull fails the test.
        String key = HelprRequestCore.getKey("PASSWORD_KEY");
        assertNotNull("PASSWORD_KEY comes from the settings file", key);
        String pin = null;
        for (int i = 0; i < 10000 && pin == null; i++) {
            String candidate = String.format("%04d", i);
            if (PasswordEncryptor.encrypt(key, candidate).contains("/n")) {
                pin = candidate;
            }
        }
        assertNotNull(pin);
        setPinAndOpen(main, pin);
        SecretMainActivity gate = openGate(main);
        type(gate, pin);
        openedNotepad(gate);
    }

    @Test
    public void notesAreListedNewestFirstEditedAndKeptAcrossRecreation() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        NotePadMainActivity notepad = setPinAndOpen(main, "1357");
        addNote(notepad, "buy milk");
        addNote(notepad, "call Ann");
        // The later note is listed first, and both rows carry today's date.
        assertEquals(List.of("call Ann|" + today(), "buy milk|" + today()), rows(notepad));

        // edit the older note (second row): it becomes the newest
        openRow(notepad, 1);
        // btn_notepad_sure saves and toasts, goBack leaves the editor, and the edited note then
        // tops the list.
        NotePadAddFragment editor = editor(notepad);
        EditText content = (EditText) editor.getView().findViewById(R.id.notepad_content);
        assertEquals("buy milk", content.getText().toString());
        content.setText("buy oat milk");
        editor.getView().findViewById(R.id.btn_notepad_sure).performClick();
        assertEquals(notepad.getString(R.string.saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        notepad.goBack();
        AppTestSupport.idle(500);
        assertEquals(List.of("buy oat milk|" + today(), "call Ann|" + today()), rows(notepad));

        // change the background of the newest note through the picker
        openRow(notepad, 0);
        // The picker lives in the fragment's bgSelectView. Choosing item 2 sets the note's
        // background and pet images to the third set and clears bgSelectView to null.
        editor(notepad).getView().findViewById(R.id.btn_notepad_select_bg).performClick();
        AppTestSupport.idle(500);
        ListView picker = (ListView) editor(notepad).bgSelectView.findViewById(R.id.notepad_selectbg_list);
        picker.performItemClick(picker.getChildAt(2), 2, 2);
        AppTestSupport.idle(1000);
        assertNull(editor(notepad).bgSelectView);
        notepad.goBack();
        AppTestSupport.idle(500);
        // The restyled note is row 0 on screen but index 1 of notes, so with two notes the list
        // shows notes in reverse of the field's order.
        assertEquals(R.drawable.notepad_bg_3, notepad.notes.get(1).bgResId);
        assertEquals(R.drawable.notepad_pet_3, notepad.notes.get(1).petResId);

        // recreate the screen: the notes stay and saving still works
        ActivityController<NotePadMainActivity> controller = Robolectric.buildActivity(NotePadMainActivity.class).setup();
        controller.recreate();
        notepad = controller.get();
        AppTestSupport.idle(300);
        assertEquals(List.of("buy oat milk|" + today(), "call Ann|" + today()), rows(notepad));
        AppTestSupport.saveScreen(notepad, "notepad-list");
        addNote(notepad, "after recreation");
        // A note added after recreation still shows, which proves saving works on the rebuilt
        // screen.
        assertEquals(3, rows(notepad).size());
        // loadNotes lists the oldest note first: the call note at 0, the edited note at 1, the new
        // one at 2, so index 1 still holds bg_3 after the add.
        assertEquals(R.drawable.notepad_bg_3, NotePadStorage.loadNotes(notepad, new NoteItem()).get(1).bgResId);
    }

    @Test
    public void deletingAnOlderNoteRemovesOnlyThatNote() {
        HelprActivity main = AppTestSupport.startApp();
        NotePadMainActivity notepad = setPinAndOpen(main, "2468");
        addNote(notepad, "first");
        addNote(notepad, "second");
        addNote(notepad, "third");
        // Row 2 is the oldest note, "first". Deleting it and confirming with action 0 closes the
        // editor and leaves the other two on screen and in storage.
        openRow(notepad, 2);
        assertEquals("first", editor(notepad).note.content);
        editor(notepad).getView().findViewById(R.id.btn_notepad_delete).performClick();
        AppTestSupport.idle(300);
        tapDialogRow(0);
        assertNull(editor(notepad));
        assertEquals(List.of("third|" + today(), "second|" + today()), rows(notepad));
        assertEquals(2, NotePadStorage.loadNotes(notepad, new NoteItem()).size());
    }

    @Test
    public void aNoteIsSharedToWeChatMomentsAsText() {
        HelprActivity main = AppTestSupport.startApp();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The chat app's package is installed before the notepad opens. Share action 1 then starts
        // an intent to that package with the note's text and scene 1.
        shadowOf(main.getPackageManager()).installPackage(wechat);
        NotePadMainActivity notepad = setPinAndOpen(main, "9999");
        addNote(notepad, "meet at six");
        openRow(notepad, 0);
        editor(notepad).getView().findViewById(R.id.btn_notepad_share).performClick();
        AppTestSupport.idle(300);
        tapDialogRow(1);
        Intent sent = shadowOf(notepad).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("meet at six", sent.getStringExtra("text"));
        assertEquals(1, sent.getIntExtra("scene", -1));
    }
}
