/*
 * Implements b.d.a.c with every method body empty, so each call returns at once and its arguments
 * are ignored.
 */
package app.util.nav;

import org.json.JSONObject;

public final class NoOpEventListener implements b.d.a.c {
    @Override
    public void a(boolean flag, String first, String second, String third, String fourth, String fifth, String sixth) {
    }

    @Override
    public void b(boolean flag, JSONObject json) {
    }

    @Override
    public void c(String first, String second, String third) {
    }

    @Override
    public void d(String first, String second) {
    }

    @Override
    public void e(boolean flag, JSONObject json) {
    }
}
