/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its login manager
 * facade under the scrambled name b.f.a.a. App.kt calls a() (the shared instance) and discards it;
 * the init itself goes through b.f.a.e.i. One-click login is unavailable here.
 */
package b.f.a;

public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }
}
