/*
 * Callback given a query string; SiteClickListener passes site urls through it.
 */
package com.brinedor.helpr.home;

public interface OnQuerySelectedListener {
    void onQuerySelected(String query);
}
