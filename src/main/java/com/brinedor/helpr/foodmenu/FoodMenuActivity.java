/*
 * Opens a fixed recipe web page in WebBrowserActivity, assigning url and title before
 * super.onCreate runs.
 */
package com.brinedor.helpr.foodmenu;

import android.os.Bundle;

import com.brinedor.helpr.commonview.activity.WebBrowserActivity;

public class FoodMenuActivity extends WebBrowserActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        url = "http://m.xiangha.com/?xh=koudaigongju";
        title = "菜谱大全";
        super.onCreate(savedInstanceState);
    }
}
