/*
 * Process-wide state in one object: the user and token, ad, VIP and task settings, and a few
 * constants. Most fields are plain and are read and written from anywhere. userInfo alone has a
 * setter, which posts a login or logout event when the user's id changes, then updates keySuffix,
 * the stored copy and the user LiveData.
 */
package base.app.common.config

import android.content.res.Resources
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import base.tools.core.util.SpUtils
import com.valberex.manhua.mvvm.model.bean.AppSetting
import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.valberex.manhua.mvvm.model.bean.Config
import com.valberex.manhua.mvvm.model.bean.Task
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.model.bean.VipUseBean
import com.valberex.manhua.mvvm.model.bean.VoucherDetail

/**
 * The app's global settings and state: the current user lives here. The files also reach this
 * object as config.AppConfig, AppGlobals, AppState, UserData and LoadType.
 */
object AppConfig {
    @JvmField
    var prefName = "app_first_launch"

    @JvmField
    var wxAppId = "WECHAT_APP_ID"

    @JvmField
    val USER_AGREEMENT_URL = "https://manhua.example/agreement/user"

    @JvmField
    val PRIVACY_POLICY_URL = "https://manhua.example/agreement/privacy"

    @JvmField
    val RECHARGE_AGREEMENT_URL = "https://manhua.example/agreement/recharge"

    /** The one user LiveData; every name below is this same object. */
    @JvmField
    val userLiveData = MutableLiveData<UserInfo?>()

    /**
     * The aliases share one instance, so a value set through any name reaches observers of all of
     * them.
     */
    @JvmField
    val userInfoData = userLiveData

    @JvmField
    val liveData = userLiveData

    @JvmField
    val dataChangeLive = userLiveData

    @JvmField
    val loginLiveData = userLiveData

    /**
     * The current user. Setting it keeps prefs "userInfo" (removed for null) and the user LiveData
     * in step: login and the start set it, logout sets null.
     */
    @JvmStatic
    var userInfo: UserInfo? = null
        set(value) {
            // login (103) and logout (107) change the shelf
            if (value?.idnumber != field?.idnumber) org.greenrobot.eventbus.EventBus.getDefault().post(event.MessageEvent(if (value == null) 107 else 103, null))
            // field is assigned after the post, so a subscriber called during the post still reads
            // the old user.
            field = value
            // keySuffix follows the id, so per-user cache keys switch with the user: id "42" makes
            // the suffix "42", and logout makes it empty.
            keySuffix = value?.idnumber ?: ""
            if (value == null) SpUtils.remove("userInfo") else SpUtils.put("userInfo", value)
            // setValue works only on the main thread; from other threads postValue delivers the
            // user later, so observers may briefly lag behind the field.
            if (Looper.myLooper() == Looper.getMainLooper()) userLiveData.value = value else userLiveData.postValue(value)
        }

    /** The current user's id ("" when logged out). */
    val userId: String
        get() = userInfo?.idnumber ?: ""

    /** Suffix of per-user cache keys: the user's id. */
    @JvmField
    var keySuffix = ""

    /** 0 turns the splash ad off. */
    @JvmField
    var adSwitch = 1

    /** about/config_v3: ad settings and the service contacts (also read as service). */
    @JvmField
    var adConfig = Config()

    val service: Config
        get() = adConfig

    @JvmField
    var autoBuy = 0

    @JvmField
    var chapters: List<ChapterList>? = null

    /** The owner of reading records (comicHistory's uid): the current user's id ("" when logged out). */
    val comicSource: String?
        get() = userId

    @JvmField
    var task: Task? = null

    @JvmField
    var voucherDetail: VoucherDetail? = null

    /**
     * Delegates to voucherDetail, so reading or writing vipTask reads or writes that field.
     */
    var vipTask by this::voucherDetail

    @JvmField
    var vipInfo = VipUseBean()

    val config: VipUseBean
        get() = vipInfo

    @JvmField
    var userConfig = AppSetting()

    @JvmField
    var payInProgress = false

    @JvmField
    var payAppId: String? = null

    /**
     * Read once when the object is first used; rotation or window changes do not update it.
     */
    @JvmField
    var screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /** The token the server knows the current user by; sent with every request. */
    @JvmStatic
    fun getToken(): String? = userInfo?.access_token
}
