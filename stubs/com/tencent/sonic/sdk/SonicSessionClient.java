// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk) SonicSessionClient: the WebView side of a session.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The WebView is ready: the session's page is loaded (straight from the network, there is no cache). */
    public void clientReady() {
        if (session != null) loadUrl(session.srcUrl, null);
    }

    public void pageFinish(String url) {
    }

    /** No cached resource: the WebView fetches it itself. */
    public Object requestResource(String url) {
        return null;
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
