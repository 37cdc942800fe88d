// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk) SonicSessionConfig.
package com.tencent.sonic.sdk;

public final class SonicSessionConfig {
    private SonicSessionConfig() {
    }

    public static final class Builder {
        /**
         * VasSonic's Builder has option setters; this stub has none.
         */
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
