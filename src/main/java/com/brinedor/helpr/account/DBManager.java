/*
 * Wraps one writable SQLite connection to AccountTable and converts between its rows and
 * AccountRecord objects. The constructor opens the database through DateBaseHelper, and every
 * other method reuses that db handle, so close() ends use of the whole manager. Inserts, deletes
 * and updates find rows by the id column, which is filled from categoryId. Each rawQuery* method
 * builds a parameterised SELECT and returns an open Cursor. The matching get* method walks that
 * cursor, copies the selected columns into new AccountRecord objects and closes it.
 */
package com.brinedor.helpr.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager 
{
	  private DateBaseHelper helper;  
	  private SQLiteDatabase db;  
	  public DBManager(Context context) 
	  {
		  helper =new DateBaseHelper(context);
		  // getWritableDatabase creates the file, or runs onUpgrade, on first use, so construction
		  // can be slow and throws if the database cannot be opened.
		  db=helper.getWritableDatabase();
	  }
	  public void insert(AccountRecord acc)
	  {
		 
		  // The transaction makes the insert all or nothing. endTransaction in finally commits
		  // only when setTransactionSuccessful was reached, so an exception from execSQL rolls
		  // back and then propagates to the caller.
		  db.beginTransaction();
		  try 
		  {  
			  // Values bind by position, so their order must follow the column order from
			  // DateBaseHelper.onCreate: id, useClass, date, moneyCount, yearFlag, monthFlag,
			  // comment.
			  db.execSQL("INSERT INTO AccountTable VALUES(?,?,?,?,?,?,?)", 
					  new Object[]{
					  acc.categoryId,
					  acc.categoryName,
					  acc.dateMillis,
					  acc.amount,
					  acc.year,
					  acc.month,
					  acc.comment
			  });  
			  
			  db.setTransactionSuccessful();  
		  }
		  finally
		  {  
			  db.endTransaction();  
		  }  
	  }  
	  //delete
	  public void delete(AccountRecord acc)
	  {
		  try
		  {
			  // Removes every row whose id equals categoryId and ignores the other fields of acc.
			  // Any failure is only printed, not rethrown.
			  db.delete("AccountTable", "id =?", new String[]{String.valueOf(acc.categoryId)});
		  }
		  catch (Exception e) 
		  {
			  e.printStackTrace();
		}
	  }
	  public void update(AccountRecord acc)
	  {
		  try
		  {
			ContentValues values = new ContentValues();
			values.put("useClass", acc.categoryName);
			values.put("date", acc.dateMillis);
			values.put("moneyCount", acc.amount);
			values.put("comment", acc.comment);
			values.put("monthFlag", acc.month);
			values.put("yearFlag", acc.year);
			// Matches rows by id only.
			db.update("AccountTable", values, "id=?", new String[]{String.valueOf(acc.categoryId)});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
			  
	  }
	  public List<AccountRecord>  getAccountsByDate(long startMills,long endMills)
	  {
		 
	      List<AccountRecord> accounts = new ArrayList<AccountRecord>();  
		  Cursor c =rawQueryByDate(startMills,endMills);
	      // moveToNext starts before the first row, so an empty result leaves the list empty.
	      while (c.moveToNext())  
	      {  
	    	  AccountRecord account = new AccountRecord();  
	          // Only the five selected columns are read, so this loop does not set the record's
	          // year and month.
	          account.categoryId = c.getInt(c.getColumnIndex("id"));  
	          account.categoryName = c.getString(c.getColumnIndex("useClass"));  
	          account.dateMillis = c.getLong(c.getColumnIndex("date"));
	          account.amount = c.getFloat(c.getColumnIndex("moneyCount"));  
	          account.comment = c.getString(c.getColumnIndex("comment"));  
	          accounts.add(account);  
	      } 
	      
		  c.close();  
		  return accounts;
	  }
	  public List<AccountRecord> getTotalsByUseClass(long startMills,long endMills)
	  {
		  List<AccountRecord> accounts = new ArrayList<AccountRecord>();  
		  Cursor c =rawQueryTotalsByUseClass(startMills,endMills);
	      while (c.moveToNext())  
	      {  
	    	  AccountRecord account = new AccountRecord();  
	          // For a grouped row, id, date and comment come from a single row of each useClass
	          // group, not from all of them.
	          account.categoryId = c.getInt(c.getColumnIndex("id"));  
	          account.categoryName = c.getString(c.getColumnIndex("useClass"));  
	          account.dateMillis = c.getLong(c.getColumnIndex("date"));
	          // SQLite names an unaliased aggregate column by its expression text, so this lookup
	          // key must match SUM(moneyCount) in the query exactly.
	          account.amount = c.getFloat(c.getColumnIndex("SUM(moneyCount)"));  
	          account.comment = c.getString(c.getColumnIndex("comment"));
	          accounts.add(account);  
	      }  
		  c.close();  
		  return accounts;
	  }
	  public List<AccountRecord>  getAccountsByDateDesc(long startMills,long endMills)
	  {
		  List<AccountRecord> accounts = new ArrayList<AccountRecord>();  
		  Cursor c =rawQueryByDateDesc(startMills,endMills);
	      while (c.moveToNext())  
	      {  
	    	  AccountRecord account = new AccountRecord();  
	          account.categoryId = c.getInt(c.getColumnIndex("id"));  
	          account.categoryName = c.getString(c.getColumnIndex("useClass"));  
	          account.dateMillis = c.getLong(c.getColumnIndex("date"));  
	          account.amount = c.getFloat(c.getColumnIndex("moneyCount"));
	          account.comment = c.getString(c.getColumnIndex("comment"));
	          accounts.add(account);  
	      }  
		  c.close();  
		  return accounts;
	  }
	  public List<AccountRecord> getMonthlyTotals(int year)
	  {
		  List<AccountRecord> accounts = new ArrayList<AccountRecord>(); 
		  Cursor  c = rawQueryMonthlyTotals(year); 
		  while (c.moveToNext())
		  {
			  AccountRecord acc = new AccountRecord();
			  // Returns one record per month that has rows in the year. Months without rows are
			  // absent, so the list can hold fewer than twelve entries and its index is not the
			  // month.
			  acc.amount = c.getFloat(c.getColumnIndex("SUM(moneyCount)"));
			  acc.month = c.getInt(c.getColumnIndex("monthFlag"));
			  acc.year = c.getInt(c.getColumnIndex("yearFlag"));
			  accounts.add(acc);
		  }
		  c.close();
		  return accounts;
	  }
	  public List<AccountRecord>  getAccountsByYearMonth(int year,int month)
	  {
		  List<AccountRecord> accounts = new ArrayList<AccountRecord>();  
		  Cursor c =rawQueryByYearMonth(year, month);
	      while (c.moveToNext())  
	      {  
	    	  AccountRecord account = new AccountRecord();  
	          account.categoryId = c.getInt(c.getColumnIndex("id"));  
	          account.categoryName = c.getString(c.getColumnIndex("useClass"));  
	          account.dateMillis = c.getLong(c.getColumnIndex("date"));  
	          account.amount = c.getFloat(c.getColumnIndex("moneyCount"));
	          account.comment = c.getString(c.getColumnIndex("comment"));
	          account.month = c.getInt(c.getColumnIndex("monthFlag"));
	          account.year = c.getInt(c.getColumnIndex("yearFlag"));
	          accounts.add(account);  
	      }
		  c.close();  
		  return accounts;
	  }
	  /**
	   * Both bounds are inclusive epoch-millisecond values compared against the integer date
	   * column, and rows come newest first. Callers that use this cursor directly must close it.
	   */
	  public Cursor  rawQueryByDate(long startMills,long endMills)
	  {
		  String sql = "SELECT id, useClass, date, moneyCount, comment FROM AccountTable " 
	             + "WHERE date >= ? AND date <=? ORDER BY date DESC";  
		  Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startMills),String.valueOf(endMills)});  
		  return  c;
	  }
	  
	  public Cursor  rawQueryTotalsByUseClass(long startMills,long endMills)
	  {
		  // Grouping by useClass gives one row per category with its summed moneyCount over the
		  // range. There is no ORDER BY, so row order is whatever SQLite produces.
		  String sql="SELECT id,useClass, date, SUM(moneyCount), comment FROM AccountTable "
		 +"WHERE date >= ? AND date <=? GROUP BY useClass";
		 
		  Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startMills),String.valueOf(endMills)});  
		  return c;
	  }
	  public Cursor  rawQueryByDateDesc(long startMills,long endMills)
	  {
		  // Uses the same inclusive range and newest-first order as rawQueryByDate.
		  String sql = "SELECT id, useClass, date, moneyCount, comment  FROM AccountTable " 
		          +"WHERE date >= ? AND date <=? ORDER BY date DESC";
		 
		  Cursor c = db.rawQuery(sql, new String[]{String.valueOf(startMills),String.valueOf(endMills)});  
		  return  c;
	  }
	  public Cursor  rawQueryMonthlyTotals(int year)
	  {
		  // Filters on the stored yearFlag rather than on the date column, so each row is counted
		  // under the year and month written at insert time.
		  String sql = "SELECT  SUM(moneyCount), yearFlag, monthFlag FROM AccountTable " 
		            + "WHERE yearFlag = ? GROUP BY monthFlag ORDER BY monthFlag ASC ";
		  Cursor c = db.rawQuery(sql, new String[]{String.valueOf(year)});
		  return c;
	  }
	  public Cursor  rawQueryByYearMonth(int year,int month)
	  {
		  // Matches rows on both stored flags, so the caller must pass month in the same numbering
		  // that was stored in monthFlag.
		  String sql= "SELECT id, useClass, date, moneyCount, comment, yearFlag, monthFlag FROM AccountTable "
		+"WHERE yearFlag = ? and monthFlag = ? ORDER BY date DESC ";
		  Cursor c = db.rawQuery(sql, new String[]{String.valueOf(year),String.valueOf(month)});  
		  return c;
	  }
	  
	
	  public void close()
	  {
		 db.close();
	  }
	  
}
