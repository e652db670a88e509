package com.brinedor.helpr.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Hands a phone number to the phone's own apps: the dialler to call it, the contacts app to save
 * it under a name.
 */
public class PhoneUtils {

    public static void call(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void saveContact(Context context, String phone, String name) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        context.startActivity(intent);
    }
}
