/*
 * Declares account calls as RxJava Observables of Bean: logins, profile, mobile and third-party
 * binding, passwords, privacy mode, account logout, VIP and safety info.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BindingInfo;
import com.valberex.manhua.mvvm.model.bean.SafeInfo;
import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.valberex.manhua.mvvm.model.bean.VipUseBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 用户 API
 */
public interface UserApi {

    /**
     * loginBySms, loginFast, login and loginSso each emit Bean<UserInfo>.
     */
    Observable<Bean<UserInfo>> loginBySms(String mobile, String verify);

    Observable<Bean<Object>> replayMobile(String mobile, String verify);

    Observable<Bean<Object>> bindingMobileReplay();

    Observable<Bean<UserInfo>> getCurrentUser();

    Observable<Bean<UserInfo>> loginFast(String token);

    Observable<Bean<Object>> updateProfile(String name, int sex, String sign);

    Observable<Bean<Object>> bindThirdLogin(String weixinId, String qqId);

    Observable<Bean<Object>> submitRefund(String contact, String content);

    /**
     * Emits a Bean<String>, the type UserInfoCallback.onTokenReceived takes.
     */
    Observable<Bean<String>> refreshToken(String token);

    /**
     * sign is an extra String passed with mobile and type; PayApi.createOrder takes one too.
     */
    Observable<Bean<Object>> sendSmsCode(String mobile, int type, String sign);

    Observable<Bean<BindingInfo>> getBindingInfo();

    Observable<Bean<Object>> setPassword(String password);

    Observable<Bean<Object>> forgetPassword(String mobile, String password, String verify);

    Observable<Bean<Object>> logoutAccount(String reason);

    /**
     * The only call here that emits Bean<Integer>.
     */
    Observable<Bean<Integer>> setPrivacyMode(int status, String password);

    Observable<Bean<Object>> editPassword(String password, String verify);

    Observable<Bean<UserInfo>> login(String mobile, String password);

    /**
     * Takes the same weixinId and qqId pair as bindThirdLogin.
     */
    Observable<Bean<UserInfo>> loginSso(String weixinId, String qqId);

    // ==================== VIP ====================

    Observable<Bean<VipUseBean>> getVipInfo();

    // ==================== 安全信息 ====================

    Observable<Bean<SafeInfo>> getSafeInfo();

    Observable<Bean<Object>> unbind(String type);
}
