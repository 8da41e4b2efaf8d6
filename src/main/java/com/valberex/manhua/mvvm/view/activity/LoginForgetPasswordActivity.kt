/*
 * The screen collects the mobile number, the code and the new password, and hands them to
 * LoginViewModel. Replies come back through the ForgetPasswordView callbacks: onCodeSent after a
 * code request and onResetResult after a reset.
 */
package com.valberex.manhua.mvvm.view.activity

import base.BaseBindingActivity
import base.createViewModel
import com.melvitix.tools.bean.Bean
import contract.ForgetPasswordView
import databinding.ActivityLoginForgetPasswordBinding
import util.ToastUtils
import viewmodel.LoginViewModel

/** Resets a forgotten password: the mobile (extra "mobile"), a code sent by sms_code and the new password (forget_password). */
class LoginForgetPasswordActivity : BaseBindingActivity<ActivityLoginForgetPasswordBinding>(), ForgetPasswordView {
    private val bindingLazy = viewBinding(ActivityLoginForgetPasswordBinding::inflate)
    override fun getBinding() = bindingLazy.value
    private val viewModel by lazy { createViewModel<LoginViewModel>() }

    override fun init() {
        binding.include.title.text = "忘记密码"
        // The mobile number is filled in from the caller; a missing extra leaves the field empty.
        binding.etMobile.setText(intent.getStringExtra("mobile"))
    }

    override fun initListeners() {
        binding.include.back.setOnClickListener { finish() }
        binding.tvSendCode.setOnClickListener { viewModel.sendCode(binding.etMobile.text.toString().trim()) }
        binding.tvSure.setOnClickListener {
            // The mobile number and the code are trimmed but the password is not, so leading or
            // trailing spaces become part of the new password.
            viewModel.resetPassword(binding.etMobile.text.toString().trim(), binding.etPassword.text.toString(),
                binding.etCode.text.toString().trim())
        }
    }

    /**
     * On a non-200 reply the server's own message is shown instead.
     */
    override fun onCodeSent(bean: Bean<Any>) = ToastUtils.show(if (bean.code == 200) "验证码已发送" else bean.message)

    override fun onResetResult(bean: Bean<Any>) {
        if (bean.code == 200) {
            ToastUtils.show("密码已重置，请重新登录")
            // The screen closes only after a successful reset; a failure keeps it open with the
            // input intact.
            finish()
        } else {
            ToastUtils.show(bean.message)
        }
    }
}
