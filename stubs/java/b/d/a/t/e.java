/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): its URI configuration under
 * the scrambled name b.d.a.t.e; a is the default configuration App.kt puts on b.d.a.j.d.
 * It holds no addresses, since the stand-in sends nothing.
 */
package b.d.a.t;

public final class e {
    public static final e a = new e();

    private e() {
    }
}
