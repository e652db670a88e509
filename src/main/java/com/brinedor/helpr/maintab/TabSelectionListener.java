/*
 * Callback that receives the index of a newly selected tab.
 */
package com.brinedor.helpr.maintab;

public interface TabSelectionListener {
    void onTabSelected(int index);
}
