/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the SDK
 * entry App.kt calls once at start. There is no ad network behind it; the ad classes of this
 * stand-in fill every request at once with a blank ad, so initialize needs nothing.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

/**
 * Unlike the real SDK entry, nothing here starts any ad network, so no setup is needed before ads
 * load.
 */
public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    /**
     * Does nothing in this stub, while the real call initializes the SDK with the given config.
     */
    public static void initialize(Context context, GMAdConfig config) {
    }
}
