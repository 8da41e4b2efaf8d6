/*
 * Stand-in for the Tencent QQ open SDK (not served by any registry): the error type passed to
 * auth.UiListener.onError. The app reads none of its members, so it has none.
 */
package auth;

public class UiError {
}
