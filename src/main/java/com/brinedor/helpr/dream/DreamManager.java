/*
 * Keeps one shared handle on the dream SQLite database and turns rows of its class and zgdream
 * tables into DreamCategory and Dream objects. The constructor opens the database through
 * DreamDBHelper. If that fails, dbHelper stays null and every query method returns null instead of
 * touching the database. release closes the helper and drops the instance, so the next getInstance
 * opens the database again.
 */
package com.brinedor.helpr.dream;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.helpr.application.HelprApplication;

import java.io.IOException;
import java.util.ArrayList;

public class DreamManager {
    private static final String TAG = "DreamManager" ;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile DreamManager instance = null;

    private DreamDBHelper dbHelper = null;
    private  SQLiteDatabase database = null;

    /**
     * If prepareAndOpen throws, the exception is printed, database stays null and dbHelper is cleared.
     */
    protected DreamManager() {
        initDatabase() ;
    }

    /**
     * 获取单实例.
     *
     * @return instance
     */
    public static DreamManager getInstance() {
        // The first check runs without a lock, so calls after creation never block. The second
        // check inside the lock keeps two threads that both saw null from building two managers.
        if ( instance == null) {
            synchronized(DreamManager.class) {
                if (instance == null) {
                    instance = new DreamManager();
                }
            }
        }

        return instance;
    }

    /**
     * Locks the same class monitor that getInstance uses while creating, so creation and release
     * cannot overlap inside those blocks.
     */
    public static synchronized void release() {
        if ( instance != null ) {
            if ( instance.dbHelper != null ) {
                instance.dbHelper.close() ;
            }

            instance = null ;
        }
    }

    private void initDatabase() {
        Context context = HelprApplication.getContext();
        dbHelper = new DreamDBHelper(context);

        try {
            database = dbHelper.prepareAndOpen() ;
        }
        catch(IOException  ex) {
            ex.printStackTrace();
            // Clearing dbHelper marks the manager as unusable, because each query method tests it
            // before reading.
            dbHelper = null;
        }
    }

    /**
     * Returns every class row ordered by ascending ID, or null when the helper is missing or the
     * table is empty, so callers must check for null rather than an empty list.
     */
    public ArrayList<DreamCategory> getClassList() {
        ArrayList<DreamCategory> list = null ;

        if ( dbHelper != null ) {
            SQLiteDatabase db = dbHelper.getWritableDatabase() ;

            list = new ArrayList<DreamCategory>() ;
            Cursor cursor = this.database.query("class", new String[]{ "ID","name","info" } ,
                    null, null, null, null, "ID asc", null);

            while ( cursor.moveToNext() ) {
                int     cIndex = cursor.getColumnIndex("ID") ;
                int     cid = cursor.getInt(cIndex) ;

                cIndex = cursor.getColumnIndex("name");
                String name = cursor.getString(cIndex) ;
                cIndex = cursor.getColumnIndex("info");
                String description = cursor.getString(cIndex) ;

                DreamCategory oneCategory = new DreamCategory() ;
                oneCategory.categoryId = cid ;
                oneCategory.name = name ;
                oneCategory.description = description ;

                list.add(oneCategory) ;
            }

            cursor.close();
            db.close();

            if ( list.size() <= 0 ) {
                list = null ;
            }
        }

        return list ;
    }

    public ArrayList<Dream> searchByTitle(String keyword) {
        ArrayList<Dream> list = null ;
        if ( keyword != null && keyword.length() != 0 ) {
            // escape single quotes so the keyword stays inside the SQL literal
            String sql = "title like '%" + keyword.replace("'", "''") + "%'";
            // For the keyword rock'n the selection becomes title like '%rock''n%', which matches
            // any title that contains it.
            list = queryDreams(sql);

        }
        return list;
    }

    public ArrayList<Dream> getDreamsByGroup(int groupId) {
        // %d writes the integer straight into the clause, so groupId 7 gives the selection groups
        // = 7.
        String sql = String.format("groups = %d", groupId) ;
        return queryDreams(sql) ;
    }

    /**
     * Uses the caller's string as the WHERE clause with no bound arguments. It returns matching
     * zgdream rows in ascending ID order, or null when the helper is missing or nothing matches.
     */
    private ArrayList<Dream> queryDreams(String sql) {
        ArrayList<Dream> list = null ;
        if ( dbHelper != null ) {
            SQLiteDatabase db = dbHelper.getWritableDatabase() ;
            list = new ArrayList<Dream>() ;

            String[] arryColumns = new String[]{ "ID","groups","context","title","subcat" } ;

            String selection = sql ;
            Cursor cursor = this.database.query("zgdream", arryColumns ,
                    selection, null, null, null, "ID asc", null);

            while ( cursor.moveToNext() ) {
                int     cIndex = cursor.getColumnIndex("ID") ;
                int     cid = cursor.getInt(cIndex) ;
                cIndex = cursor.getColumnIndex("groups");
                int     groupId = cursor.getInt(cIndex) ;

                cIndex = cursor.getColumnIndex("title");
                String szTitle = cursor.getString(cIndex) ;
                cIndex = cursor.getColumnIndex("subcat");
                String szSubcat = cursor.getString(cIndex) ;
                cIndex = cursor.getColumnIndex("context");
                String szContext = cursor.getString(cIndex) ;

                // The constructor takes id, title, context, subcat and group, which is a different
                // order from the columns requested above.
                Dream oneDream = new Dream(cid,szTitle,szContext,szSubcat,groupId) ;
                list.add(oneDream) ;
            }

            cursor.close();
            db.close();

            if ( list.size() <= 0 ) {
                list = null ;
            }
        }

        return list ;
    }
}
