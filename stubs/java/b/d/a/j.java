/*
 * Stand-in for the ByteDance AppLog SDK (not served by any registry): its init configuration under
 * the scrambled name b.d.a.j, with the public fields App.kt sets (d = URI config; a, e, f, h =
 * switches; g = the stats preferences name). The stand-in AppLog reads none of them.
 */
package b.d.a;

import b.d.a.t.e;

public final class j {
    public e d;
    public boolean a;
    public boolean e;
    public boolean f;
    public boolean h;
    public String g;

    public j(String appId, String channel) {
    }
}
