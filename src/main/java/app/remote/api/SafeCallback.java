/*
 * Listener for a Bean<SafeInfo> and two Bean<Object> action results, onSafeAction and onAction,
 * told apart only by method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.SafeInfo;
import com.melvitix.tools.bean.Bean;

public interface SafeCallback {
    void onSafeInfo(Bean<SafeInfo> bean);
    void onSafeAction(Bean<Object> bean);
    void onError(Throwable e);
    void onAction(Bean<Object> bean);
}
