/*
 * Pair of callbacks for entering and leaving a state.
 */
package app.ui.callback;

public interface StateCallback {
    void onEnter();

    void onExit();
}
