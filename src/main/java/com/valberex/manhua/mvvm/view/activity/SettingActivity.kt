/*
 * Settings screen that measures locally stored search data, shows its size, and routes taps to
 * other screens or confirmation dialogs. In init, an IO coroutine adds the byte length of the
 * user's stored search records (as JSON) to the byte length of the saved search-history
 * preference. It then writes that total to cacheSize and formats it into KB or MB on the main
 * thread. Two switches handle auto-buy: one sends the change through a view model only while
 * userInfo is set, and the other saves a local record and updates AppConfig. The result callbacks
 * finish the screen after a successful delete and reload user info after a successful logout.
 */
package com.valberex.manhua.mvvm.view.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.load
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.bean.Bean
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.ActivitySettingBinding
import databinding.DialogTitleTwoButtonBinding
import stack.ActivityStack
import base.BaseBindingActivity
import base.BindingDialog
import app.base.mvvm.helper.Navigator
import util.ToastUtils
import contract.AccountRefresher
import contract.AutoBuyHandler
import contract.DeleteCallback
import contract.LogoutCallback
import contract.UserInfoCallback
import base.tools.core.util.SpUtils as Prefs
import listener.ActivityClickListener
import listener.ActivityObserver
import listener.DialogConfirmListener
import viewmodel.AccountViewModel
import viewmodel.AutoBuyViewModel
import viewmodel.UserInfoViewModel
import vip.VipManager
import com.valberex.manhua.mvvm.room.ComicDataBase as AppDatabase
import database.AutoBuyRecord
import base.app.common.config.AppConfig

/**
 * The activity is the listener for logout, user-info and delete results, and it is the click
 * handler passed to the button listeners in initListeners.
 */
class SettingActivity : BaseBindingActivity<ActivitySettingBinding>(), LogoutCallback, UserInfoCallback, DeleteCallback {
    /**
     * Each view model is created lazily on first use and attaches this activity to receive its
     * results.
     */
    private val userInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java).also { it.attach(this) }
    }
    private val autoBuyViewModel: AutoBuyHandler by lazy {
        ViewModelProvider(this).get(AutoBuyViewModel::class.java).also { it.attach(this) }
    }
    private val accountViewModel: AccountRefresher by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java).also { it.attach(this) }
    }
    private val bindingLazy = viewBind(ActivitySettingBinding::inflate)
    override fun getBinding() = bindingLazy.value
    /**
     * Null means the logged-out state in updateUserInfo and also blocks auto-buy changes from
     * switchAutoBuy.
     */
    var userInfo: UserInfo? = null
    /**
     * Total cached bytes computed in init; while it is zero, clear-cache shows a toast instead of
     * a dialog.
     */
    var cacheSize = 0f

    override fun init() {
        // Push the title bar below the system status bar
        binding.include.cl.apply {
            // getIdentifier returns 0 when the resource is missing, so the top padding falls back
            // to 0.
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            setPadding(0, if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0, 0, 0)
        }
        binding.include.title.text = "编辑资料"
        AppConfig.dataChangeLive.observe(this, ActivityObserver(this, 4))
        lifecycleScope.launch(Dispatchers.IO) {
            val historyRecord = AppDatabase.getInstance().searchDao().findByUserId(AppConfig.userId)
            // A null or empty record list counts as 0 bytes; otherwise the list is serialized with
            // Gson and its encoded byte length is taken.
            val bytes = historyRecord?.takeIf { it.isNotEmpty() }?.let { Gson().toJson(it) }?.toByteArray()?.size ?: 0
            val searchHistory = Prefs.sharedPreferences.getString("searchHistory", "")
            val size = searchHistory?.let {
                try {
                    // The preference is parsed as a JSON string; if parsing throws, the stack
                    // trace is printed and it counts as 0 bytes.
                    Gson().fromJson<String>(it, object : TypeToken<String>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }?.toByteArray()?.size?.toLong() ?: 0L
            // cacheSize and the label are updated on the main thread because the sizes were read
            // on IO.
            withContext(Dispatchers.Main) {
                cacheSize = (bytes + size).toFloat()
                binding.tvCacheSize.text = (bytes + size).let { bytesValue ->
                    val kb = bytesValue * 1.0 / 1024
                    if (kb < 1024) {
                        "${BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}KB"
                    } else {
                        "${BigDecimal(kb /1024).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}MB"
                    }
                }
            }
        }
    }


    override fun initListeners() {
        binding.logout.setOnClickListener(this)
        binding.safe.setOnClickListener(this)
        binding.aboutUs.setOnClickListener(this)
        binding.clearCache.setOnClickListener(this)
        binding.editProfile.setOnClickListener(this)
        binding.include.back.setOnClickListener(ActivityClickListener(this, 9))
        // A toggle while userInfo is null sends nothing to the view model.
        binding.switchAutoBuy.setOnCheckedChanged {
            if (userInfo != null){
                autoBuyViewModel.setAutoBuy(if (it)  "1" else "0")
            }
        }
        // The initial state is set before this listener is attached, so setting it does not save a
        // record.
        binding.switchSetting.isChecked = AppConfig.autoBuy == 1
        binding.switchSetting.setOnCheckedChanged { isChecked ->
            binding.switchSetting.isChecked = isChecked
            // The in-memory AppConfig value is updated at once, while the database write runs on
            // IO.
            val setAutoBuy = AutoBuyRecord(AppConfig.userId, if (isChecked) 1 else 0)
            AppConfig.autoBuy = if (isChecked) 1 else 0
            lifecycleScope.launch (Dispatchers.IO){
                AppDatabase.getInstance().saveAutoBuy(setAutoBuy)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id does nothing.
        when(v?.id){
            // If ActivityStack has no current activity, the navigation is skipped.
            R.id.edit_profile -> ActivityStack.currentActivity()
                ?.let { Navigator.startActivity(it, SettingEditActivity::class.java) }

            R.id.about_us ->  ActivityStack.currentActivity()?.let { Navigator.startActivity(it, AboutUsActivity::class.java) }
            R.id.safe -> ActivityStack.currentActivity()?.let { Navigator.startActivity(it, SafeActivity::class.java) }
            R.id.clear_cache -> {
                if (cacheSize > 0){
                    val dialog = BindingDialog.create(DialogTitleTwoButtonBinding::inflate)
                    // onBind is assigned before show, so the title uses the cache-size text shown
                    // at the moment of binding. Cancel only dismisses the dialog.
                    dialog.onBind = {
                        it.title.text = "发现${binding.tvCacheSize.text}缓存，清理后搜索记录和浏览历史都木有了哦，确认清除吗？"
                        it.confirm.setOnClickListener(DialogConfirmListener(this, dialog, 0))
                        dialog.dismissOnClick(it.cancel)
                    }
                    dialog.show(activity.supportFragmentManager, null)
                }else ToastUtils.show("已经很干净了~")
            }

            // Logout always asks for confirmation, and the confirm button's listener takes the
            // value 1 instead of 0.
            R.id.logout -> {
                val dialog = BindingDialog.create(DialogTitleTwoButtonBinding::inflate)
                dialog.onBind = {
                    it.title.text = "确定退出登录吗？"
                    it.confirm.setOnClickListener(DialogConfirmListener(this, dialog, 1))
                    dialog.dismissOnClick(it.cancel)
                }
                dialog.show(activity.supportFragmentManager, null)
            }

        }
    }
    override fun onUserInfoResult(bean: Bean<UserInfo>) { }

    /**
     * Only code 200 clears VipManager and closes the screen; any other code is ignored.
     */
    override fun onDeleteResult(bean: Bean<Any>) {
        if (bean.code == 200){
            VipManager.clear()
            finish()
        }
    }

    /**
     * With a user, this fills name, id and avatar, shows the profile views, and sets the auto-buy
     * switch. Without one, it shows the placeholder avatar and login hint and unchecks the switch.
     * The return value is Unit from both branches.
     */
    fun updateUserInfo(): Unit? {
        val avatarPlaceholder = R.mipmap.avatar_placeholder
        return if (userInfo != null) {
            userInfo?.let { info ->
                binding.tvUsername.text = info.username
                binding.tvIdNumber.text = info.idnumber
                binding.ivAvatar.load(info.thumb)

                binding.tvLoginHint.visibility=  View.GONE
                binding.tvUsername.visibility = View.VISIBLE
                binding.tvIdNumber.visibility = View.VISIBLE
                binding.editProfile.visibility = View.VISIBLE
                // Only auto_buy equal to 1 checks the switch; any other value unchecks it.
                binding.switchAutoBuy.isChecked = info.auto_buy == 1
            }
        } else {
            binding.ivAvatar.load(avatarPlaceholder)
            binding.tvLoginHint.visibility = View.VISIBLE
            binding.tvUsername.visibility = View.GONE
            binding.tvIdNumber.visibility = View.GONE
            binding.editProfile.visibility = View.GONE
            binding.switchAutoBuy.isChecked = false
            Unit
        }
    }

    override fun onLogoutResult(bean: Bean<Any>) {
        if (bean.code == 200){
            // The refresh result is delivered to onUserInfoResult, which is empty here.
            accountViewModel.refreshUserInfo()
        }
    }

    override fun onUploadResult(bean: Bean<String>)  {}
    override fun onRequestError(e: Throwable) {}
}
