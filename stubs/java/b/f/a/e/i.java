/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its SDK manager under
 * the scrambled name b.f.a.e.i, with the members App.kt uses: a() (the shared instance), the init
 * listener b_4, the context m_3, the executor o and d(context, appId). It holds no operator
 * connection; one-click login is unavailable.
 */
package b.f.a.e;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class i {
    private static final i INSTANCE = new i();

    public InitListener b_4;
    public Context m_3;
    public ExecutorService o;

    private i() {
    }

    public static i a() {
        return INSTANCE;
    }

    /** Takes the app id; there is no operator service to register with. */
    public void d(Context context, String appId) {
    }
}
