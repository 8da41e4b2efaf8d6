/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * Pangle network options and the builder App.kt uses. The stand-in SDK reads none of the values.
 */
package com.bytedance.msdk.api.v2;

/**
 * setTitleBarTheme drops its value here, while the real builder keeps it in the option.
 */
public final class GMPangleOption {
    private GMPangleOption() {
    }

    public static final class Builder {
        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
