/*
 * Stores schedules in SQLite in two tables: schedule holds each schedule's time flag, content,
 * date text and time in milliseconds, and schedule_date links a schedule id (entry_id) to a year,
 * month and day with a repeat type. Callers insert the schedule first to get its id, then pass
 * ScheduleEntry tags carrying that id to insertSchedules. Reads go from a day or month to ids
 * through schedule_date, then to items by id. Every method reaches the database through db(), and
 * close() resets it so a later call reopens it.
 */
package com.brinedor.helpr.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule store: one row per schedule (ScheduleItem) and one date tag per day it falls on
 * (ScheduleEntry, month 1-12). The database opens on the first call, so the DAO may be built
 * before its context is ready.
 */
public class ScheduleDAO {

	private static final String DB_NAME = "schedule.db";
	private static final String TABLE_SCHEDULE = "schedule";
	private static final String TABLE_DATE = "schedule_date";

	private final Context context;
	/**
	 * Null until the first db() call and again after close().
	 */
	private ScheduleOpenHelper helper;

	public ScheduleDAO(Context context) {
		this.context = context;
	}

	/**
	 * Creates the open helper lazily; the first getWritableDatabase call creates both tables
	 * through onCreate.
	 */
	private SQLiteDatabase db() {
		if (helper == null) {
			helper = new ScheduleOpenHelper(context);
		}
		return helper.getWritableDatabase();
	}

	public void close() {
		if (helper != null) {
			helper.close();
			helper = null;
		}
	}

	/** Returns the new schedule's id. */
	public int insertSchedule(ScheduleItem item) {
		ContentValues values = new ContentValues();
		values.put("time_flag", item.getTimeFlag());
		values.put("content", item.getContent());
		values.put("date_text", item.getDate());
		values.put("time_millis", item.getTimeMillis());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the long is
		// cast to int.
		return (int) db().insert(TABLE_SCHEDULE, null, values);
	}

	public void updateSchedule(ScheduleItem item) {
		ContentValues values = new ContentValues();
		values.put("time_flag", item.getTimeFlag());
		values.put("content", item.getContent());
		values.put("date_text", item.getDate());
		values.put("time_millis", item.getTimeMillis());
		// Matches on the item's id; an id with no row changes nothing.
		db().update(TABLE_SCHEDULE, values, "id = ?", new String[] { String.valueOf(item.getId()) });
	}

	/** Deletes the schedule and its date tags. */
	public void deleteSchedule(int id) {
		String[] args = new String[] { String.valueOf(id) };
		// The date tags are deleted first, keyed by entry_id, then the schedule row; both deletes
		// use the same id argument.
		db().delete(TABLE_DATE, "entry_id = ?", args);
		db().delete(TABLE_SCHEDULE, "id = ?", args);
	}

	public void insertSchedules(ArrayList<ScheduleEntry> entries) {
		// One handle serves the whole loop, and each tag becomes its own row; nothing checks for
		// duplicates, so inserting the same tags twice stores them twice.
		SQLiteDatabase db = db();
		for (ScheduleEntry entry : entries) {
			ContentValues values = new ContentValues();
			values.put("entry_id", entry.getEntryId());
			values.put("year", entry.getYear());
			values.put("month", entry.getMonth());
			values.put("day", entry.getDay());
			values.put("repeat_type", entry.getRepeatType());
			db.insert(TABLE_DATE, null, values);
		}
	}

	/** The date tags of one month. */
	public ArrayList<ScheduleEntry> getMonthSchedules(int year, int month) {
		ArrayList<ScheduleEntry> entries = new ArrayList<ScheduleEntry>();
		// Sorted by day, so a month's tags come in calendar order; month is matched as the stored
		// 1-12 value.
		Cursor cursor = db().query(TABLE_DATE, new String[] { "entry_id", "year", "month", "day", "repeat_type" },
				"year = ? and month = ?", new String[] { String.valueOf(year), String.valueOf(month) }, null, null,
				"day");
		while (cursor.moveToNext()) {
			entries.add(new ScheduleEntry(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getInt(4)));
		}
		cursor.close();
		return entries;
	}

	/** The ids of the schedules on one day, as text. */
	public String[] getScheduleIds(int year, int month, int day) {
		Cursor cursor = db().query(TABLE_DATE, new String[] { "entry_id" }, "year = ? and month = ? and day = ?",
				new String[] { String.valueOf(year), String.valueOf(month), String.valueOf(day) }, null, null,
				"entry_id");
		// The array is sized from the row count before reading, so each row fills one slot; a day
		// with no tags gives an empty array.
		String[] ids = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			ids[i] = cursor.getString(0);
		}
		cursor.close();
		return ids;
	}

	public ScheduleItem getScheduleById(Context context, int id) {
		Cursor cursor = db().query(TABLE_SCHEDULE, new String[] { "id", "time_flag", "content", "date_text", "time_millis" },
				"id = ?", new String[] { String.valueOf(id) }, null, null, null);
		List<ScheduleItem> items = readItems(cursor);
		// Null when no row has that id; otherwise the single matching row.
		return items.isEmpty() ? null : items.get(0);
	}

	public List<ScheduleItem> queryAll() {
		return readItems(db().query(TABLE_SCHEDULE,
				new String[] { "id", "time_flag", "content", "date_text", "time_millis" }, null, null, null, null, "id"));
	}

	/**
	 * Reads columns by position, so every projection must list id, time_flag, content, date_text
	 * and time_millis in that order; the cursor is closed here.
	 */
	private List<ScheduleItem> readItems(Cursor cursor) {
		List<ScheduleItem> items = new ArrayList<ScheduleItem>();
		while (cursor.moveToNext()) {
			items.add(new ScheduleItem(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
					cursor.getLong(4)));
		}
		cursor.close();
		return items;
	}

	private static class ScheduleOpenHelper extends SQLiteOpenHelper {

		ScheduleOpenHelper(Context context) {
			// Opens schedule.db at version 1.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT keeps SQLite from handing out the ids of deleted schedules again.
			db.execSQL("create table " + TABLE_SCHEDULE + " (id integer primary key autoincrement, time_flag integer,"
					+ " content text, date_text text, time_millis integer)");
			db.execSQL("create table " + TABLE_DATE + " (id integer primary key autoincrement, entry_id integer,"
					+ " year integer, month integer, day integer, repeat_type integer)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
