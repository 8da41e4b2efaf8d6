/*
 * Listener for binding data: onBindingInfo gets a BindingInfo, onBindingAction gets a Bean<Object>
 * result, and onError gets failures.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BindingInfo;
import com.melvitix.tools.bean.Bean;

public interface BindingCallback {
    void onBindingInfo(Bean<BindingInfo> bean);
    void onBindingAction(Bean<Object> bean);
    void onError(Throwable e);
}
