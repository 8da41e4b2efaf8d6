// shell-until: class PayUtils\b
// Temporary compile shell: stands for PayUtils (first-commit file, made to compile in issue 9) with its
// public methods; left out of the build as soon as the real class is in the tree. Deleted before the work lands.
package com.valberex.manhua.mvvm.view.utils

import androidx.fragment.app.FragmentActivity

class PayUtils(private val activity: FragmentActivity) {
    fun isWechatInstalled(): Boolean = false
    fun isAlipayInstalled(): Boolean = false
    fun payByAli(json: String?, payType: String) {}
    fun payByWx(json: String?) {}
    fun payByMiniProgram(json: String?) {}
    fun launchMiniProgramPay(id: String, payType: String, username: String?, path: String?) {}
    fun payByH5(json: String?) {}
}
