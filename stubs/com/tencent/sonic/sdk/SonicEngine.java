// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk) SonicEngine: creates sessions that load pages as plain
// WebView pages.
package com.tencent.sonic.sdk;

public final class SonicEngine {

    private static final SonicEngine INSTANCE = new SonicEngine();

    private SonicEngine() {
    }

    public static SonicEngine getInstance() {
        return INSTANCE;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        return new SonicSession(url);
    }
}
