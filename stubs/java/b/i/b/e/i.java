/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): its set-up helper under the
 * scrambled name b.i.b.e.i. b(context, appId) would prepare the SDK for the app id; there is
 * nothing to prepare in the stand-in (and App.kt reaches it only when sign-in is available).
 */
package b.i.b.e;

import android.content.Context;

public final class i {
    private i() {
    }

    public static void b(Context context, String appId) {
    }
}
