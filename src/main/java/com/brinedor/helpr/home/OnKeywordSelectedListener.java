/*
 * One-method callback that is handed a single keyword string.
 */
package com.brinedor.helpr.home;

public interface OnKeywordSelectedListener {
    void onKeywordSelected(String keyword);
}
