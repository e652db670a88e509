/*
 * Creates and versions the SQLite file that holds AccountTable and hands out connections through
 * the SQLiteOpenHelper base class. The one-argument constructor fixes the file name and version,
 * and the others pass every argument through. Raising DATABASE_VERSION makes onUpgrade drop the
 * table and rebuild it empty, discarding every stored row.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//继承SQLiteOpenHelper抽象类
public class DateBaseHelper extends SQLiteOpenHelper 
{
	//定义个表名为AccountTable
	public static final String TABLE_NAME="AccountTable";
	//数据库名称
	private static final String DATABASE_NAME="AccountInfo.db10";
	
	//数据库版本
	private static final int DATABASE_VERSION = 2;
	//构造方法
	public DateBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, DatabaseErrorHandler errorHandler) 
	{
		super(context, name, factory, version, errorHandler);
	}

	public DateBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) 
	{
		super(context, name, factory, version);
	}
	public DateBaseHelper(Context context)
	{
		super(context, DATABASE_NAME,null, DATABASE_VERSION);
	}

	//数据库创建时的回调函数
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		//拼写建表语句
		StringBuffer sBuffer = new StringBuffer();
		// id is a plain int column with no key or uniqueness, so rows may share an id, and an
		// update or delete by id touches all of them.
		db.execSQL(sBuffer.append("CREATE TABLE [").append(TABLE_NAME).append("] (")
				.append("[id] int,")
				.append("[useClass] text,")						
				.append("[date] integer,")
				.append("[moneyCount] real,")
				.append("[yearFlag] int,")
				.append("[monthFlag] int,")
				.append("[comment] text)")
		
				.toString());
	}
	//数据库版本更新时的回调函数
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	

}
