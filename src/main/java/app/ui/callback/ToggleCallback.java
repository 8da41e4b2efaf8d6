/*
 * Pair of callbacks run when something is shown or hidden.
 */
package app.ui.callback;

public interface ToggleCallback {
    void onHide();

    void onShow();
}
