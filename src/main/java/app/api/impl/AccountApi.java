/*
 * Exposes account operations (login by password, SMS, SSO or token, password and mobile changes,
 * third-party binding, privacy mode, profile edits, refunds and VIP info) by forwarding each call
 * to a client proxy built once in the constructor. Every method returns the client's Observable
 * unchanged, so errors, threading and unwrapping of the Bean envelope are left to the caller.
 * Several interface methods map to client calls with other names, so the client method can't be
 * inferred from the one implemented here.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.BindingInfo;
import com.valberex.manhua.mvvm.model.bean.SafeInfo;
import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.valberex.manhua.mvvm.model.bean.VipUseBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * The implemented interface is written with its full package path, which keeps it apart from the
 * unqualified UserApi that types the client field.
 */
public final class AccountApi extends BaseRepository implements app.remote.api.UserApi {

    public final UserApi client;

    public AccountApi() {
        // Each new AccountApi asks BaseApplication's Retrofit client to create a fresh proxy, so
        // construction depends on that client being ready.
        this.client = BaseApplication.getRetrofitClient().create(UserApi.class);
    }

    @Override
    public Observable<Bean<SafeInfo>> getSafeInfo() {
        return this.client.getSafeInfo();
    }

    @Override
    public Observable<Bean<UserInfo>> loginBySms(String mobile, String verify) {
        return this.client.loginBySms(mobile, verify);
    }

    @Override
    public Observable<Bean<Object>> replayMobile(String mobile, String verify) {
        return this.client.replayMobile(mobile, verify);
    }

    @Override
    public Observable<Bean<Object>> bindThirdLogin(String weixinId, String qqId) {
        return this.client.bindThirdLogin(weixinId, qqId);
    }

    @Override
    public Observable<Bean<Object>> setPassword(String password) {
        return this.client.setPassword(password);
    }

    @Override
    public Observable<Bean<Object>> logoutAccount(String reason) {
        return this.client.logoutAccount(reason);
    }

    @Override
    public Observable<Bean<Object>> editPassword(String password, String verify) {
        return this.client.editPassword(password, verify);
    }

    @Override
    public Observable<Bean<UserInfo>> loginSso(String weixinId, String qqId) {
        return this.client.loginSso(weixinId, qqId);
    }

    @Override
    public Observable<Bean<Object>> bindingMobileReplay() {
        return this.client.bindingMobileReplay();
    }

    @Override
    public Observable<Bean<String>> refreshToken(String token) {
        return this.client.refreshToken(token);
    }

    /**
     * Backed by the client's getRefUser, not a call of the same name.
     */
    @Override
    public Observable<Bean<UserInfo>> getCurrentUser() {
        return this.client.getRefUser();
    }

    @Override
    public Observable<Bean<UserInfo>> loginFast(String token) {
        return this.client.loginFast(token);
    }

    @Override
    public Observable<Bean<Integer>> setPrivacyMode(int status, String password) {
        return this.client.setPrivacyMode(status, password);
    }

    /**
     * Backed by the client's editInfo, with nickname, status and sign passed in the same order.
     */
    @Override
    public Observable<Bean<Object>> updateProfile(String nickname, int status, String sign) {
        return this.client.editInfo(nickname, status, sign);
    }

    @Override
    public Observable<Bean<Object>> submitRefund(String contact, String content) {
        return this.client.submitRefund(contact, content);
    }

    @Override
    public Observable<Bean<Object>> sendSmsCode(String mobile, int status, String sign) {
        return this.client.sendSmsCode(mobile, status, sign);
    }

    @Override
    public Observable<Bean<UserInfo>> login(String mobile, String password) {
        return this.client.login(mobile, password);
    }

    @Override
    public Observable<Bean<BindingInfo>> getBindingInfo() {
        return this.client.getBindingInfo();
    }

    /**
     * Backed by the client's getVipUsed.
     */
    @Override
    public Observable<Bean<VipUseBean>> getVipInfo() {
        return this.client.getVipUsed();
    }

    @Override
    public Observable<Bean<Object>> unbind(String type) {
        return this.client.unbind(type);
    }

    @Override
    public Observable<Bean<Object>> forgetPassword(String mobile, String password, String verify) {
        return this.client.forgetPassword(mobile, password, verify);
    }
}
