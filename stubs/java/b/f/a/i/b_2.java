/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its environment check
 * under the scrambled name b.f.a.i.b_2. d(type, context) says whether one-click login can be set up
 * here; the stand-in always answers false (unavailable), so App.kt skips the Shanyan init and the
 * app uses its own login screens.
 */
package b.f.a.i;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static boolean d(int type, Context context) {
        return false;
    }
}
