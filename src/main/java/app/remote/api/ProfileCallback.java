/*
 * Listener for a Bean<UserInfo> profile result, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.bean.Bean;

public interface ProfileCallback {
    void onProfileLoaded(Bean<UserInfo> bean);
    void onError(Throwable e);
}
