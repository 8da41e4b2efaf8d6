/*
 * Shows the user's gold balance. The balance is first read from the cached AppConfig.userInfo,
 * then replaced with the server's value. A successful reply also overwrites the cached user. A
 * failed reply shows the server's message, and a network error shows a fixed error text.
 */
package com.valberex.manhua.mvvm.view.activity

import app.api.impl.AccountApi
import base.BaseBindingActivity
import base.app.common.config.AppConfig
import databinding.ActivityWalletBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The wallet (AdRouter dump type 4; extras "form", "comicId"): the user's gold as the server has it
 * (my/ref_user), which also refreshes the current user; otherwise the server's message.
 */
class WalletActivity : BaseBindingActivity<ActivityWalletBinding>() {
    private val bindingLazy = viewBinding(ActivityWalletBinding::inflate)
    /**
     * This holds the one pending request so that it can be cancelled when the screen is destroyed.
     */
    private var request: Disposable? = null

    override fun getBinding() = bindingLazy.value

    override fun init() {
        binding.ivBack.setOnClickListener { finish() }
        // With no cached user, the screen shows "金币：0" until the reply arrives.
        binding.tvGold.text = "金币：${AppConfig.userInfo?.score ?: 0}"
        request = AccountApi().getCurrentUser()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val user = it.data
                if (it.code == 200 && user != null) {
                    // The cached user is replaced only on a 200 reply with data, so other screens
                    // that read AppConfig.userInfo see the refreshed score.
                    AppConfig.userInfo = user
                    binding.tvGold.text = "金币：${user.score}"
                } else {
                    binding.tvGold.text = it.msg
                }
            }, { binding.tvGold.text = "网络错误，请稍后重试" })
    }

    override fun onDestroy() {
        // Disposing before super stops a late reply from writing into a destroyed screen's views.
        request?.dispose()
        super.onDestroy()
    }
}
