/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): its Tencent class under the
 * scrambled name b.i.c.c, with what App.kt's inlined createInstance uses: the cached instance a_4,
 * the constructor (appId, context), b() = the app id, d() = release, and the static check
 * a(context, appId). QQ sign-in is unavailable here: a(...) answers false, so App.tencent stays null.
 */
package b.i.c;

import android.content.Context;

public final class c {
    public static c a_4;

    private final String appId;

    public c(String appId, Context context) {
        this.appId = appId;
    }

    public String b() {
        return appId;
    }

    /** Release: nothing is held. */
    public void d() {
    }

    /** Whether QQ sign-in can be used with this app id: never, in the stand-in. */
    public static boolean a(Context context, String appId) {
        return false;
    }
}
