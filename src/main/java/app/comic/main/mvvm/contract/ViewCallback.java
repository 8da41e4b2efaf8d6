package app.comic.main.mvvm.contract;

/** The free tab's callback: app.remote.api.PageCallback (onPageLoaded, onError). */
public interface ViewCallback extends app.remote.api.PageCallback {
}
