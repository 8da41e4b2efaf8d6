/*
 * Keeps the screen that receives a view model's results: any of the four attach names stores it,
 * getView returns it cast to the caller's type, and onCleared drops it.
 */
package base;

import androidx.lifecycle.ViewModel;

/**
 * The base of the screens' view models: the screen (activity or fragment) that receives the
 * results is attached to it before first use. attach, attachView, bindView and bindActivity are
 * the names the screens use for that one step.
 */
public class ActivityAwareViewModel extends ViewModel {
    private Object view;

    public void attach(Object view) {
        this.view = view;
    }

    public void attachView(Object view) {
        attach(view);
    }

    public void bindView(Object view) {
        attach(view);
    }

    public void bindActivity(Object view) {
        attach(view);
    }

    /** The attached screen, as the callback type the view model reports to. */
    @SuppressWarnings("unchecked")
    public <V> V getView() {
        // Null before attach and after onCleared; the cast is unchecked, so a wrong V fails where
        // the caller uses the result, not here.
        return (V) view;
    }

    @Override
    protected void onCleared() {
        view = null;
    }
}
