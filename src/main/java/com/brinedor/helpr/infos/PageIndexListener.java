/*
 * Callback interface that receives the new index when a page index changes.
 */
package com.brinedor.helpr.infos;

public interface PageIndexListener {
	public void onIndexChanged(int index);
}
