/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): its auth UI listener under the
 * name auth.UiListener, with the three callbacks BaseUiListener implements. The stand-in SDK never
 * starts a sign-in, so nothing calls them.
 */
package auth;

public interface UiListener {
    void onComplete(Object result);

    void onError(UiError error);

    void onCancel();
}
