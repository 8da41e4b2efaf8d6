/*
 * Declares one lookup that emits a Bean<UserInfo> for a phone number string.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 用户信息查询 API
 */
public interface UserQueryApi {
    Observable<Bean<UserInfo>> getUserInfo(String phoneNumber);
}
