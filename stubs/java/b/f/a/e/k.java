/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its init task under
 * the scrambled name b.f.a.e.k (App.kt runs it on the manager's executor). It tells the manager's
 * init listener, on the main thread, that one-click login is unavailable (code -1).
 */
package b.f.a.e;

import android.os.Handler;
import android.os.Looper;

public final class k implements Runnable {
    private final i manager;

    public k(i manager, int type) {
        this.manager = manager;
    }

    @Override
    public void run() {
        final InitListener listener = manager.b_4;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitResult(-1, "one-click login is not available");
            }
        });
    }
}
