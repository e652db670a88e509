/*
 * Callback that receives the address of a web entry the user selected.
 */
package com.brinedor.helpr.home;

public interface OnUrlSelectedListener {

    public void onUrlSelected(String url);
}
