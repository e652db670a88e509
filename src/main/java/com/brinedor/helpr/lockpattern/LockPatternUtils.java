/*
 * Converts a lock pattern, a list of cells on a three-column grid, to and from strings, and keeps
 * one pattern string in private SharedPreferences. patternToString and stringToPattern share a
 * one-byte-per-cell form (row*3+column), so they round-trip. encodePattern writes a different
 * two-digit form and accepts only patterns of MIN_PATTERN_SIZE cells or more.
 */
package com.brinedor.helpr.lockpattern;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinedor.helpr.lockpattern.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.List;

public class LockPatternUtils
{
    /**
     * 保存密码相关设置的名字
     */
    private static final String PREFS_NAME = "PreferencesLockPattern";

    /**
     * Preference key under PREFS_NAME that savePattern writes and loadPattern reads.
     */
    private static final String KEY_PATTERN = "KeyLockPattern";
    /**
     * 密码长度的最小值
     */
    public static final int MIN_PATTERN_SIZE = 4;

    /**
     * 将List<Cell>转化为String
     *
     * @param pattern
     * @return
     */
    public static String patternToString(List<Cell> pattern)
    {
        // A null pattern yields the empty string rather than null.
        if (pattern == null)
        {
            return "";
        }

        int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++)
        {
            Cell cell = pattern.get(i);
            // Each cell becomes one byte; for example, row 1, column 2 gives 1*3+2 = 5.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }

        return new String(res);
    }

    /**
     * 从String 转换为 List<Cell>
     *
     * @param pattern
     * @return
     */
    public static List<Cell> stringToPattern(String pattern)
    {
        List<Cell> ret = new ArrayList<>();
        byte[] bytes = pattern.getBytes();

        for (int i = 0; i < bytes.length; i++)
        {
            byte b = bytes[i];
            // Inverse of patternToString: byte 5 splits into row 5/3 = 1 and column 5%3 = 2.
            ret.add(Cell.of(b / 3, b % 3));
        }

        return ret;
    }

    /**
     * 保存图案密码
     *
     * @param context
     * @param pattern
     */
    public static void savePattern(Context context, String pattern)
    {
        SharedPreferences preferences = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PATTERN, pattern);
        // commit writes synchronously before returning, so a loadPattern call right after sees the
        // new value.
        editor.commit();
    }


    /**
     * 加载图案密码
     *
     * @param context
     * @return
     */
    public static String loadPattern(Context context)
    {
        SharedPreferences preferences = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Returns null when no pattern has been saved yet.
        return preferences.getString(KEY_PATTERN, null);
    }

    public static String encodePattern(List<Cell> pattern)
    {
        // A pattern shorter than four cells is rejected with null, just like a null list.
        if (pattern == null || pattern.size() < MIN_PATTERN_SIZE)
        {
            return null;
        }

        StringBuffer stringBuffer = new StringBuffer(pattern.size());
        for (Cell cell : pattern)
        {
            // Each cell gives a row digit then a column digit, so cells (0,0),(0,1),(1,1),(2,2)
            // give "00011122".
            stringBuffer.append(cell.getRow());
            stringBuffer.append(cell.getColumn());
        }

        return stringBuffer.toString();
    }
}
