/*
 * Answers every query with the same four phone rows built in the caller's projection, ignoring the
 * uri, selection, arguments and sort order. Each row holds contact id, name and number in that
 * order, so the projection must name three columns in that order. No writes are kept: insert and
 * getType return null, and delete and update return 0.
 */
package com.brinedor.helpr.newyearmsg;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The test phone's address book: three contacts and their numbers, as the contacts provider
 * answers a phone-number query.
 */
public class PhoneBookProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Bob has two rows under id 2, one per number, and Carl's only number has five digits.
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[] {1L, "Ann", "138 0013 8000"});
        cursor.addRow(new Object[] {2L, "Bob", "010-1234"});
        cursor.addRow(new Object[] {2L, "Bob", "13912345678"});
        cursor.addRow(new Object[] {3L, "Carl", "12345"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
