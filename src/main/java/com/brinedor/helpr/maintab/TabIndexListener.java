package com.brinedor.helpr.maintab;

/**
 * Receives the title string id of a tool tapped on a read/discover page.
 */
public interface TabIndexListener {
    void onItemSelected(int position);
}
