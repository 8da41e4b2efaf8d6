/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its context/device
 * helper under the scrambled name b.f.a.c.f. o holds the application context App.kt gives it;
 * P and h (device set-up steps) do nothing, since there is no operator login to prepare.
 */
package b.f.a.c;

import android.content.Context;

public final class f {
    public static Context o;

    private f() {
    }

    public static void P(Context context) {
    }

    public static void h(Context context) {
    }
}
