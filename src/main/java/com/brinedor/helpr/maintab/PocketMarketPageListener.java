/*
 * Receives item indexes that PocketMarketAdapter's pages forward.
 */
package com.brinedor.helpr.maintab;

public interface PocketMarketPageListener {
    public void onPageSelected(int id);
}
