/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry), under a second scrambled
 * name: u812.ub27.ud37.ud37.ഷ.onEventV3 is the same event call as b.d.a.a.a.onEventV3, and goes
 * to that one (no-op) instance.
 */
package u812.ub27.ud37;

import org.json.JSONObject;

public final class ud37 {
    private ud37() {
    }

    public static final class ഷ {
        private ഷ() {
        }

        public static void onEventV3(String event, JSONObject params) {
            b.d.a.a.a.onEventV3(event, params);
        }
    }
}
