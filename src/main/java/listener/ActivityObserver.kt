package listener

import androidx.lifecycle.Observer
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.view.activity.PrivacyActivity
import com.valberex.manhua.mvvm.view.activity.VipActivity

/**
 * The screens' shared observer of the one user LiveData (also imported as listeners.ActivityObserver):
 * code says which screen takes the user and how.
 */
class ActivityObserver(private val host: Any, private val code: Int) : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        when (code) {
            // the shelf tab reloads for the new user
            12 -> (host as com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment).refreshData()
            3 -> (host as PrivacyActivity).run {
                userInfo = value
                isLoaded = true
            }
            6 -> (host as VipActivity).userInfo = value
        }
    }
}
