/*
 * Listener for a Bean<Config>, the type ConfigApi.getConfig emits, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Config;
import com.melvitix.tools.bean.Bean;

public interface ConfigCallback {
    void onConfigLoaded(Bean<Config> bean);
    void onError(Throwable e);
}
