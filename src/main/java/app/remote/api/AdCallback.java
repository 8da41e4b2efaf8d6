/*
 * Listener for a loaded list of AD entries wrapped in Bean, with a separate error method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.AD;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface AdCallback {
    void onAdsLoaded(Bean<List<AD>> bean);
    void onError(Throwable e);
}
