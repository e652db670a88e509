/*
 * Builds the dream database on the device from six asset parts and opens it directly with
 * SQLiteDatabase. prepareAndOpen first checks whether the file under DB_DIR opens read-only. If it
 * does not, the method creates the directory, deletes any stale file and concatenates the parts
 * into DB_NAME. The open handle is kept in database so that close releases it before the
 * superclass closes.
 */
package com.brinedor.helpr.dream;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DreamDBHelper extends SQLiteOpenHelper
{
    private static final int VERSION = 1;
    
    /**
     * The constructor resets this to the directory getDatabasePath reports for DB_NAME, plus a
     * separator; because it is static, it holds the value from the most recently constructed
     * helper.
     */
    private static String DB_DIR = "/data/data/com.brinedor.helpr/databases/";
    
    private static String DB_NAME = "dreams.db";
    
    private static String ASSET_DB_PATH = "dreams/dreams.db";
    
    /**
     * Asset part suffixes, inclusive at both ends: 100 through 105 gives six parts.
     */
    private static final int FIRST_PART_INDEX = 100;
    
    private static final int LAST_PART_INDEX = 105;
    
    private final Context context;
    
    /**
     * Set by prepareAndOpen and closed by close; null until prepareAndOpen succeeds.
     */
    private SQLiteDatabase database;
    
    public DreamDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        // The factory argument is not forwarded; null is passed instead.
        super(context, name, null, version);
        this.context = context;
        DB_DIR = context.getDatabasePath(DB_NAME).getParent() + File.separator;
    }
    
    public DreamDBHelper(Context context, String name, int version)
    {
        this(context, name, null, version);
    }
    
    public DreamDBHelper(Context context, String name)
    {
        this(context, name, VERSION);
    }
    
    public DreamDBHelper(Context context)
    {
        this(context, DB_NAME);
    }
    
    /**
     * Builds the database file on first use, then opens it read-write in the app's database
     * directory. The handle is kept so close() can release it.
     */
    public SQLiteDatabase prepareAndOpen()
        throws IOException
    {
        if (databaseExists())
        {
            System.out.println("数据库已经存在");
        }
        else
        {
            try
            {
                // 创建文件目录
                File direct = new File(DB_DIR);
                if (!direct.exists())
                {
                    direct.mkdirs();
                }
                
                // A file that failed the read-only open is deleted so that assembly starts from
                // scratch.
                File dbf = new File(DB_DIR + DB_NAME);
                if (dbf.exists())
                {
                    dbf.delete();
                }
                
                assembleDatabaseParts();
            }
            catch (IOException ex)
            {
                // An IOException here surfaces as an Error, not as the declared IOException.
                throw new Error("数据库创建失败");
            }
        }
        // Opens read-write and creates the file if it is absent.
        database = SQLiteDatabase.openOrCreateDatabase(DB_DIR + DB_NAME, null);
        return database;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }
    
    /**
     * Returns true only when the path opens read-only; an SQLiteException, such as for a missing
     * file, leaves db null and gives false. The probe handle is closed before returning.
     */
    private boolean databaseExists()
    {
        SQLiteDatabase db = null;
        String path = DB_DIR + DB_NAME;
        try
        {
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            
        }
        catch (SQLiteException e)
        {
            
        }
        
        if (db != null)
        {
            db.close();
            System.out.println("关闭");
        }
        return (db != null);
    }
    
    private void copyDatabaseFromAssets()
        throws IOException
    {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(ASSET_DB_PATH);
        
        // Path to the target db
        String outFileName = DB_DIR + DB_NAME;
        
        // Open the target db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer, 0, length);
        }
        
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    
    /**
     * Concatenates the asset parts byte for byte into DB_DIR + DB_NAME, truncating any existing
     * file.
     */
    private void assembleDatabaseParts()
        throws IOException
    {
        String outFileName = DB_DIR + DB_NAME;
        
        // 打开一个空数据库，作为输出流，用以从分拆的数据库合成一个整的数据库；
        OutputStream myOutput = new FileOutputStream(outFileName);
        
        // 合成数据库，从100到105；
        for (int i = FIRST_PART_INDEX; i < LAST_PART_INDEX + 1; ++i)
        {
            InputStream inputStream = context.getAssets().open(ASSET_DB_PATH + "." + i);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0)
            {
                myOutput.write(buffer, 0, length);
            }
            
            // Flush the output and close this part's stream
            myOutput.flush();
            inputStream.close();
        }
        
        // The output stream stays open across all parts and is closed once at the end.
        myOutput.close();
        System.out.println("数据库已经复制");
        
    }
    
    @Override
    public synchronized void close()
    {
        // Releases the handle opened by prepareAndOpen, if any, before the superclass close.
        if (database != null)
        {
            database.close();
            System.out.println("关闭成功1");
        }
        super.close();
        System.out.println("关闭成功2");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
