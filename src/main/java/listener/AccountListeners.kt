/*
 * Click handlers for the settings, profile-edit, feedback and author-commission screens, each
 * built with its host activity and an int code that picks the action in onClick. The confirm and
 * gender listeners also hold the dialog they sit in and dismiss it after acting. genderName maps
 * the stored sex code to the label that both the gender picker here and the profile observer show.
 */
package listener

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BindingDialog
import base.app.common.config.AppConfig
import base.tools.core.util.SpUtils
import com.valberex.manhua.mvvm.room.ComicDataBase
import com.valberex.manhua.mvvm.view.activity.AuthorCommissionActivity
import com.valberex.manhua.mvvm.view.activity.FaceBackActivity
import com.valberex.manhua.mvvm.view.activity.SettingActivity
import com.valberex.manhua.mvvm.view.activity.SettingEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.FaceBackViewModel
import viewmodel.UserInfoViewModel

/** The gender codes of the profile (the picker's options in order): 0 男, 1 女, 2 保密. */
fun genderName(sex: Int) = when (sex) {
    // Only 0 and 1 have their own label; every other code, such as 2 or -1, falls to the else
    // branch.
    0 -> "男"
    1 -> "女"
    else -> "保密"
}

/** SettingActivity's confirm dialogs: 0 clears the cache (reading records and search history), 1 logs out. */
class DialogConfirmListener(private val activity: SettingActivity, private val dialog: BindingDialog<*>, private val code: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            // The database delete runs on the IO dispatcher, off the main thread; the view updates
            // switch back to Main because views may only be touched there.
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                ComicDataBase.getInstance().searchDao().deleteByUserId(AppConfig.userId)
                SpUtils.remove("searchHistory")
                withContext(Dispatchers.Main) {
                    activity.cacheSize = 0f
                    activity.binding.tvCacheSize.text = "0.0KB"
                }
            }
            // The view model is scoped to the activity and attached to it before logout(), so the
            // logout answer can reach that activity.
            1 -> ViewModelProvider(activity)[UserInfoViewModel::class.java].also { it.attach(activity) }.logout()
        }
        // Dismissal happens at once for both codes; it does not wait for the cache-clearing
        // coroutine to finish.
        dialog.dismiss()
    }
}

/** SettingEditActivity's gender picker: code is the gender picked. */
class GenderClickListener(private val activity: SettingEditActivity, private val dialog: BindingDialog<*>, private val code: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.sex = code
        activity.getBinding().tvSexValue.text = genderName(code)
        dialog.dismiss()
    }
}

/** FaceBackActivity: 0 back, 1 submits the content with the contact field (about/feedback content, email). */
class FaceBackClickListener(private val activity: FaceBackActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.finish()
            // The second argument, read from titleInput, is what submit sends as the email.
            1 -> (activity.viewModel.value as FaceBackViewModel).submit(
                activity.getBinding().contentInput.text.toString(), activity.getBinding().titleInput.text.toString())
        }
    }
}

/** AuthorCommissionActivity: 0 the close icon, 1 the card's button; the card has no other way on, so both close it. */
class AuthorCommissionClickListener(private val activity: AuthorCommissionActivity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0, 1 -> activity.finish()
        }
    }
}
