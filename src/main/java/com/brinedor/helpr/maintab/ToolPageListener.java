/*
 * Receives item indexes that DailyToolPagerAdapter's pages forward.
 */
package com.brinedor.helpr.maintab;

public interface ToolPageListener {
    public void onPageSelected(int id);
}
