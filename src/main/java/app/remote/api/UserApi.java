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

    // ==================== 认证 ====================

    Observable<Bean<UserInfo>> login(String username, String password);

    /**
     * Takes the same arguments as login, and both return UserInfo.
     */
    Observable<Bean<Object>> register(String username, String password);

    /**
     * 登出
     */
    Observable<Bean<Object>> logout();

    // ==================== 用户信息 ====================

    Observable<Bean<UserInfo>> getCurrentUser();

    /**
     * Unlike getCurrentUser, this looks up a user by the given id.
     */
    Observable<Bean<UserInfo>> getUserInfo(String userId);

    // ==================== 用户编辑 ====================

    Observable<Bean<Object>> updateProfile(String name, int sex, String sign);

    Observable<Bean<Object>> changePassword(String oldPassword, String newPassword);

    /**
     * Takes an account instead of the old password, unlike changePassword.
     */
    Observable<Bean<Object>> resetPassword(String account, String newPassword);

    /**
     * 获取上传 Token
     */
    Observable<Bean<String>> getUploadToken(String mimetype);

    /**
     * A sign string is passed alongside an id here, as in getVerifyCodeStatus.
     */
    Observable<Bean<Object>> updateAvatar(String avatar, int id, String sign);

    // ==================== 绑定/解绑 ====================

    Observable<Bean<BindingInfo>> getBindingInfo();

    Observable<Bean<Object>> unbindAccount(String type);

    Observable<Bean<Object>> changeEmail(String email, String code, String emailSign);

    // ==================== 验证码 ====================

    Observable<Bean<Object>> sendCode(String account);

    Observable<Bean<Integer>> getVerifyStatus(int id, String sign);

    // ==================== 手机号 ====================

    Observable<Bean<Object>> bindPhone(String phone, String verifyCode);

    Observable<Bean<UserInfo>> bindThirdParty(String phone, String verifyCode);

    /**
     * Returns UserInfo like login, while bindPhone and verifyPhone return no typed payload.
     */
    Observable<Bean<UserInfo>> loginByCode(String phone, String verifyCode);

    // ==================== VIP ====================

    Observable<Bean<VipUseBean>> getVipInfo();

    // ==================== 安全信息 ====================

    Observable<Bean<SafeInfo>> getSafeInfo();

    // ==================== 账户查询 ====================

    Observable<Bean<Object>> checkAccount(String phone);
}
