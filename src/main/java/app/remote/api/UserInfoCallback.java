/*
 * Listener for a Bean<UserInfo>, a Bean<String> token such as UserApi.refreshToken emits, and
 * errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.bean.Bean;

public interface UserInfoCallback {
    void onUserInfo(Bean<UserInfo> bean);
    void onTokenReceived(Bean<String> bean);
    void onError(Throwable e);
}
