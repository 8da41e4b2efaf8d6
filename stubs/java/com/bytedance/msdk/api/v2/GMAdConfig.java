/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the init
 * configuration and the builder chain App.kt uses. The stand-in SDK reads none of the values.
 */
package com.bytedance.msdk.api.v2;

/**
 * In this stub every setter ignores its argument and build returns an empty config, while the real
 * builder keeps these settings for initialization.
 */
public final class GMAdConfig {
    private GMAdConfig() {
    }

    public static final class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
