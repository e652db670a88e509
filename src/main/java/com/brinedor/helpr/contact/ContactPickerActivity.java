/*
 * Reads every phone-number row from the contacts provider, groups the rows into one
 * ContactSelection per contact, and shows each contact as a multiple-choice row of its name and
 * numbers. List positions match the contacts list index for index, and finishWithSelection relies
 * on this to turn checked positions back into contacts. A SecurityException during the query ends
 * the screen at once.
 */
package com.brinedor.helpr.contact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the phone's contacts with their numbers for picking several. The sure button returns the
 * picked ones as the Serializable extra "contacts" (an ArrayList of ContactSelection); back
 * cancels. Without access to the contacts it cancels with the extra "error".
 */
public class ContactPickerActivity extends FullscreenActivity {

    ListView contactList;
    /**
     * Filled once by loadContacts, in row order; index i is the contact shown at list position i.
     */
    final ArrayList<ContactSelection> contacts = new ArrayList<ContactSelection>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_picker);
        TopActiveBarView actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        actionBar.setTiltleText(getString(R.string.contact_picker_title));
        actionBar.setSureText(R.string.bar_sure);
        actionBar.setListener(new PickerBarListener(this));

        // Reading contacts without permission throws SecurityException; its message goes back as
        // the error extra and the rest of setup is skipped.
        try {
            loadContacts();
        } catch (SecurityException e) {
            setResult(RESULT_CANCELED, new Intent().putExtra("error", e.getMessage()));
            finish();
            return;
        }
        ArrayList<String> rows = new ArrayList<String>();
        for (ContactSelection contact : contacts) {
            // The row text is the name, then each number after two spaces, as in "name  n1  n2".
            StringBuilder row = new StringBuilder(contact.getName());
            for (ContactSelection.PhoneEntry phone : contact.getPhoneNumbers()) {
                row.append("  ").append(phone.getNumber());
            }
            rows.add(row.toString());
        }
        contactList = (ListView) findViewById(R.id.contact_list);
        // Multiple-choice mode makes the list keep the checked positions for
        // getCheckedItemPositions.
        contactList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contactList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    /** Groups the phone numbers by contact, in name order. */
    private void loadContacts() {
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        LinkedHashMap<Long, ContactSelection> byId = new LinkedHashMap<Long, ContactSelection>();
        try {
            while (cursor.moveToNext()) {
                // Columns 0, 1 and 2 are CONTACT_ID, DISPLAY_NAME and NUMBER, as in the
                // projection, and a contact's first row gives its name. The LinkedHashMap keeps
                // first-seen order, which is the query's name order.
                ContactSelection contact = byId.get(cursor.getLong(0));
                if (contact == null) {
                    contact = new ContactSelection(cursor.getString(1));
                    byId.put(cursor.getLong(0), contact);
                }
                contact.getPhoneNumbers().add(new ContactSelection.PhoneEntry(cursor.getString(2)));
            }
        } finally {
            // Closed in finally so that a failing read does not leak the cursor.
            cursor.close();
        }
        contacts.addAll(byId.values());
    }

    /** Returns the checked contacts. */
    void finishWithSelection() {
        ArrayList<ContactSelection> picked = new ArrayList<ContactSelection>();
        SparseBooleanArray checked = contactList.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            // Positions that were never checked read as false.
            if (checked.get(i)) {
                picked.add(contacts.get(i));
            }
        }
        // The ArrayList goes in as a Serializable extra; ContactSelection and PhoneEntry are both
        // Serializable.
        setResult(RESULT_OK, new Intent().putExtra("contacts", picked));
        finish();
    }
}
