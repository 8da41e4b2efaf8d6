/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): its check helper under the
 * scrambled name b.d.b.z1. j(condition, message) logs the message when the condition holds and
 * returns the condition (App.kt skips the init when it is true).
 */
package b.d.b;

import android.util.Log;

public final class z1 {
    private z1() {
    }

    public static boolean j(boolean condition, String message) {
        if (condition) {
            Log.w("AppLog", message);
        }
        return condition;
    }
}
