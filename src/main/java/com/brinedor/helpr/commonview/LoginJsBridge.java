/*
 * Object that WebContainerView exposes to page JavaScript under the name login, so the page can
 * call onLogin.
 */
package com.brinedor.helpr.commonview;

import android.webkit.JavascriptInterface;

class LoginJsBridge {

    final WebContainerView.ContainerWebViewClient client;

    LoginJsBridge(WebContainerView.ContainerWebViewClient client) {
        this.client = client;
    }

    @JavascriptInterface
    public void onLogin() {
        
    }
}
