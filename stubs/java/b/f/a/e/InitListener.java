/*
 * Stand-in for the Shanyan one-click login SDK (not served by any registry): its init listener
 * (the type of b.f.a.e.i.b_4; the app's NavListener object implements it). The SDK calls it once on
 * the main thread with the outcome of the init. The stand-in only ever reports code -1 (one-click
 * login unavailable), with the reason in result.
 */
package b.f.a.e;

public interface InitListener {
    void onInitResult(int code, String result);
}
