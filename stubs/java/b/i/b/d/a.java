/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): its log helper under the
 * scrambled name b.i.b.d.a. f(tag, message) writes a debug line to the Android log.
 */
package b.i.b.d;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void f(String tag, String message) {
        Log.d(tag, message);
    }
}
