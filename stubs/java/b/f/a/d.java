/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its shared state under
 * the scrambled name b.f.a.d, with the two static fields App.kt touches: m (a mode value, set to 0)
 * and t (the "init task submitted" flag).
 */
package b.f.a;

import java.util.concurrent.atomic.AtomicBoolean;

public final class d {
    public static int m;
    public static final AtomicBoolean t = new AtomicBoolean(false);

    private d() {
    }
}
