/*
 * Observer shared by the shelf, privacy, VIP, settings and profile-edit screens. The host is cast
 * by code to its screen, which then stores the user or reloads, so each code must be paired with
 * its matching host. Codes not listed ignore the change.
 */
package listener

import androidx.lifecycle.Observer
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.view.activity.PrivacyActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity
import com.valberex.manhua.mvvm.view.activity.SettingActivity
import com.valberex.manhua.mvvm.view.activity.SettingEditActivity

/**
 * The screens' shared observer of the one user LiveData (also imported as listeners.ActivityObserver):
 * code says which screen takes the user and how.
 */
class ActivityObserver(private val host: Any, private val code: Int) : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        when (code) {
            // the shelf tab reloads for the new user
            12 -> (host as com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment).refreshData()
            // The loaded flag is set even when the user is null, so it means an answer arrived,
            // not that someone is logged in.
            3 -> (host as PrivacyActivity).run {
                userInfo = value
                isLoaded = true
            }
            6 -> (host as VipActivity).userInfo = value
            // SettingActivity: the header
            4 -> (host as SettingActivity).let { it.userInfo = value; it.updateUserInfo() }
            // SettingEditActivity: the form starts from the loaded user
            5 -> (host as SettingEditActivity).let {
                it.userInfo = value
                // A null user clears userInfo but leaves the form fields as they were.
                if (value != null) {
                    it.sex = value.sex
                    it.getBinding().etNickName.setText(value.username)
                    it.getBinding().et.setText(value.sign)
                    it.getBinding().tvSexValue.text = genderName(value.sex)
                }
            }
        }
    }
}
