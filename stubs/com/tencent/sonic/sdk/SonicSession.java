// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk) SonicSession: one page load, with no cache.
package com.tencent.sonic.sdk;

public final class SonicSession {

    final String srcUrl;
    private SonicSessionClient client;

    SonicSession(String url) {
        this.srcUrl = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) return false;
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        if (client != null) client.bindSession(null);
        client = null;
    }
}
