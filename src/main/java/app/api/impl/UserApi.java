/*
 * Declares the account endpoints that Retrofit turns into POST calls. They cover password, SMS,
 * one-tap, SSO and tourist login, token refresh, profile and privacy edits, phone and third-party
 * binding, password changes, refunds and account cancellation. Parameters are sent as form fields
 * under their @Field names, which sometimes differ from the Java names; for example, username is
 * sent as mobile. Login-style calls return a Bean of UserInfo, while most account changes return a
 * Bean of Object with no typed payload. Each request runs when its Observable is subscribed.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.BindingInfo;
import com.valberex.manhua.mvvm.model.bean.SafeInfo;
import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.valberex.manhua.mvvm.model.bean.VipUseBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    //获取安全信息
    @POST("my/safe")
    Observable<Bean<SafeInfo>> getSafeInfo();

    //验证码登录
    @FormUrlEncoded
    @POST("login_sms")
    Observable<Bean<UserInfo>> loginBySms(@Field("mobile") String mobile,
                                          @Field("verify") String verify);

    //重新绑定手机号
    @FormUrlEncoded
    @POST("my/replay_mobile")
    Observable<Bean<Object>> replayMobile(@Field("mobile") String mobile,
                                          @Field("verify") String verify);

    //绑定第三方账号
    @FormUrlEncoded
    @POST("my/bind_third_login")
    Observable<Bean<Object>> bindThirdLogin(@Field("weixin_id") String wx_id,
                                            @Field("qq_id") String QQ_id);

    //设置密码
    @FormUrlEncoded
    @POST("my/set_password")
    Observable<Bean<Object>> setPassword(@Field("password") String password);

    //账号注销
    @FormUrlEncoded
    @POST("my/logout")
    Observable<Bean<Object>> logoutAccount(@Field("reason") String reason);

    //修改密码
    @FormUrlEncoded
    @POST("my/edit_password")
    Observable<Bean<Object>> editPassword(@Field("password") String password, @Field("verify") String verify);

    //sso登录
    @FormUrlEncoded
    @POST("login_sso")
    Observable<Bean<UserInfo>> loginSso(@Field("weixin_id") String weixin_id,
                                        @Field("qq_id") String qq_id);

    //手机号重新绑定
    @POST("my/binding_mobile_replay")
    Observable<Bean<Object>> bindingMobileReplay();

    //刷新token
    @FormUrlEncoded
    @POST("refresh_token")
    Observable<Bean<String>> refreshToken(@Field("token") String token);

    //游客登录
    @FormUrlEncoded
    @POST("touris/login")
    Observable<Bean<UserInfo>> touristLogin(@Field("ssid") String id);

    //获取用户信息
    @POST("my/ref_user")
    Observable<Bean<UserInfo>> getRefUser();

    //一键登录
    @FormUrlEncoded
    @POST("login_fast")
    Observable<Bean<UserInfo>> loginFast(@Field("token") String token);

    //设置隐私模式
    @FormUrlEncoded
    @POST("my/privacy_mode_set")
    Observable<Bean<Integer>> setPrivacyMode(@Field("status") int status, @Field("password") String pass);

    //编辑信息
    @FormUrlEncoded
    @POST("my/edit_info")
    Observable<Bean<Object>> editInfo(@Field("nickname") String nickname,
                                      @Field("sex") int sex,
                                      @Field("sign") String sign);

    //用户退单
    @FormUrlEncoded
    @POST("member/refund")
    Observable<Bean<Object>> submitRefund(@Field("contact") String contact,
                                          @Field("content") String content);

    //发送手机验证码
    @FormUrlEncoded
    @POST("sms_code")
    Observable<Bean<Object>> sendSmsCode(@Field("mobile") String mobile,
                                         @Field("type") int type,
                                         @Field("sign") String sign);

    //登录
    @FormUrlEncoded
    @POST("login")
    Observable<Bean<UserInfo>> login(@Field("mobile") String username, @Field("password") String password);

    /**
     * getBindingInfo has no fields, posts an empty body and returns BindingInfo.
     */
    @POST("my/binding_mobile_info")
    Observable<Bean<BindingInfo>> getBindingInfo();


    /**
     * getVipUsed also posts no fields and returns member usage as VipUseBean.
     */
    @POST("member/used")
    Observable<Bean<VipUseBean>> getVipUsed();

    //解绑
    @FormUrlEncoded
    @POST("my/unbind")
    Observable<Bean<Object>> unbind(@Field("type") String binding);

    //忘记密码
    @FormUrlEncoded
    @POST("forget_password")
    Observable<Bean<Object>> forgetPassword(@Field("mobile") String mobile,
                                            @Field("password") String password,
                                            @Field("verify") String verify);
}
