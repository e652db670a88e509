/*
 * Callback interface that receives the index of a selected page item.
 */
package com.brinedor.helpr.maintab;

public interface DailyToolPageListener {
	void onPageItemSelected(int selected);
}
