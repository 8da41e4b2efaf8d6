/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): the AppLog entry point under
 * its scrambled name. a is the default instance, b the "default instance is
 * initialized" flag that App.kt checks and sets. Analytics keep nothing: every call is a no-op.
 */
package b.d.a;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public final class a {
    /** Set by App.kt once the default instance has been initialized. */
    public static volatile boolean b;

    /** The default instance (also reached as u812.ub27.ud37.ud37.ഷ). */
    public static final a a = new a();

    private a() {
    }

    /** init(context, config): nothing to set up. */
    public void c(Context context, j config) {
    }

    /** setHeaderInfo(map): the header is dropped. */
    public void a(HashMap<String, Object> headerInfo) {
    }

    /** addDataObserver(observer): no data ever comes, so the observer is never called. */
    public void d(c observer) {
    }

    /** Records an event: dropped. */
    public void onEventV3(String event, JSONObject params) {
    }
}
