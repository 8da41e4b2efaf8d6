/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): its data observer interface
 * under the scrambled name b.d.a.c, with the five callbacks that app.util.nav.NoOpEventListener
 * overrides. The stand-in AppLog never calls them.
 */
package b.d.a;

import org.json.JSONObject;

public interface c {
    /** Remote ids arrived (changed flag and six id strings). */
    void a(boolean changed, String first, String second, String third, String fourth, String fifth, String sixth);

    /** Remote configuration arrived. */
    void b(boolean changed, JSONObject config);

    /** Local ids loaded. */
    void c(String first, String second, String third);

    /** A/B test vids changed. */
    void d(String first, String second);

    /** Remote A/B configuration arrived. */
    void e(boolean changed, JSONObject config);
}
