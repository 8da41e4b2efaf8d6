/*
 * init makes the whole forgot-password text a clickable span; the check box keeps privacyAgreed
 * current; the login button either warns or asks LoginViewModel to log in. The outcome returns
 * through AccountCallback: onUserInfo for a reply from the server, and onError for a failed call.
 */
package com.valberex.manhua.mvvm.view.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import app.reader.listener.ForgetPasswordSpan
import app.remote.api.AccountCallback
import base.BaseBindingActivity
import base.app.common.config.AppConfig
import base.createViewModel
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.UserInfo
import databinding.ActivityLoginPasswordBinding
import util.ToastUtils
import util.loginCallback
import viewmodel.LoginViewModel

/**
 * The app's own login: mobile and password (the login endpoint), allowed once the privacy terms are agreed.
 * A successful login becomes the current user, runs the pending loginCallback once and closes the screen.
 */
class LoginPasswordActivity : BaseBindingActivity<ActivityLoginPasswordBinding>(), AccountCallback {
    private val bindingLazy = viewBinding(ActivityLoginPasswordBinding::inflate)
    override fun getBinding() = bindingLazy.value
    private val viewModel by lazy { createViewModel<LoginViewModel>() }

    /** Set by the privacy-agreement check box; ForgetPasswordSpan reads it too. */
    @JvmField
    var privacyAgreed = false

    override fun init() {
        binding.include.title.text = "密码登录"
        val forget = SpannableString(binding.tvForget.text)
        // The span covers the entire text, so a tap anywhere on it triggers the span.
        forget.setSpan(ForgetPasswordSpan(this), 0, forget.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvForget.text = forget
        // Without LinkMovementMethod the text view would not pass taps to the span.
        binding.tvForget.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListeners() {
        binding.include.back.setOnClickListener { finish() }
        // The flag always mirrors the box, so unticking it blocks login again.
        binding.cbAgree.setOnCheckedChangeListener { _, checked -> privacyAgreed = checked }
        binding.tvLogin.setOnClickListener {
            if (!privacyAgreed) ToastUtils.show(getString(R.string.text_privacy))
            else viewModel.login(binding.etMobile.text.toString().trim(), binding.etPassword.text.toString())
        }
    }

    override fun onUserInfo(bean: Bean<UserInfo>) {
        // A 200 reply with no user data is treated as a failure and only shows the message.
        if (bean.code != 200 || bean.data == null) {
            ToastUtils.show(bean.message)
            return
        }
        AppConfig.userInfo = bean.data
        val callback = loginCallback
        // The shared callback is cleared before it runs, so a later login will not run it a second
        // time.
        loginCallback = null
        finish()
        // The callback runs after finish has been requested, so anything it opens comes after this
        // screen.
        callback?.invoke()
    }

    /**
     * Every failure shows the same fixed network message; the error itself is not shown.
     */
    override fun onError(e: Throwable) = ToastUtils.show("网络异常，请稍后再试")

    companion object {
        @JvmStatic
        fun bindingOf(activity: LoginPasswordActivity) = activity.binding
    }
}
