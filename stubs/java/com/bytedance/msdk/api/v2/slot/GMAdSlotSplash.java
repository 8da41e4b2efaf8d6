/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * splash ad request and the builder chain SplashRotationActivity uses. The stand-in ad is blank and
 * fills at once, so size, sound and timeout are not used.
 */
package com.bytedance.msdk.api.v2.slot;

/**
 * The setters drop their values here, while the real builder records them into the request.
 */
public final class GMAdSlotSplash {
    private GMAdSlotSplash() {
    }

    public static final class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
