/*
 * Callback by which pages report a user action as a name and a value.
 */
package com.brinedor.helpr.infos;

public interface PageActionListener {

    public void onAction(String action,String value);
}
