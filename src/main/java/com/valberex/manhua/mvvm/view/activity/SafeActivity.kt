/*
 * Shows the account's security state: the screen title, the bound mobile, whether a password is
 * set, and whether WeChat and QQ are linked. It also implements SafeCallback, and onSafeInfo turns
 * a Bean<SafeInfo> into four text lines. On a failed reply it toasts the message instead.
 */
package com.valberex.manhua.mvvm.view.activity

import app.remote.api.SafeCallback
import base.BaseBindingActivity
import base.createViewModel
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.SafeInfo
import databinding.ActivitySafeBinding
import util.ToastUtils
import viewmodel.SafeViewModel

/** Account and security: what my/safe says of the account's mobile, password and linked accounts. */
class SafeActivity : BaseBindingActivity<ActivitySafeBinding>(), SafeCallback {
    /**
     * The binding is created the first time getBinding is called and is reused after that.
     */
    private val bindingLazy = viewBinding(ActivitySafeBinding::inflate)
    override fun getBinding() = bindingLazy.value

    override fun init() {
        binding.include.title.text = "账号与安全"
        createViewModel<SafeViewModel>().load()
    }

    override fun initListeners() {
        binding.include.back.setOnClickListener { finish() }
    }

    override fun onSafeInfo(bean: Bean<SafeInfo>) {
        val info = bean.data
        // A 200 code with null data still counts as a failure, and only the message is shown.
        if (bean.code != 200 || info == null) {
            ToastUtils.show(bean.message)
            return
        }
        // A null mobile reads "未绑定". For the flags, only the value 1 counts as set or bound, so 0
        // or 2 both read "未设置"/"未绑定".
        binding.tvMobile.text = "手机号  ${info.mobile ?: "未绑定"}"
        binding.tvPassword.text = "登录密码  ${if (info.hasPassword == 1) "已设置" else "未设置"}"
        binding.tvWeixin.text = "微信  ${if (info.weixin == 1) "已绑定" else "未绑定"}"
        binding.tvQq.text = "QQ  ${if (info.qq == 1) "已绑定" else "未绑定"}"
    }

    override fun onSafeAction(bean: Bean<Any>) {}
    override fun onError(e: Throwable) {}
    override fun onAction(bean: Bean<Any>) {}
}
