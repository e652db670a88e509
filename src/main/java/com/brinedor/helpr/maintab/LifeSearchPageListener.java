/*
 * Receives item indexes that LifeSearchPageAdapter's pages forward.
 */
package com.brinedor.helpr.maintab;

public interface LifeSearchPageListener {
    public void onPageSelected(int id);
}
