/*
 * Fills a two-button dialog with text telling the user that later chapters need a login, and wires
 * up both buttons.
 */
package com.valberex.manhua.mvvm.view.activity

import databinding.DialogTitleTwoButtonBinding

import base.BindingDialog

import listener.ComicReadClickListener

class LoginPromptBinder(
    private val holder: BindingDialog<DialogTitleTwoButtonBinding>,
    private val activity: ComicReadActivity,
) : (DialogTitleTwoButtonBinding) -> Unit {
    override fun invoke(it: DialogTitleTwoButtonBinding) {
        it.messageView.text = "后续章节需要登录才能观看，客官快去登录吧。"
        it.loginButton.text = "立即登录"
        it.laterButton.text = "稍后登录"
        // The later button only closes the dialog through its holder.
        holder.dismissOnClick(it.laterButton)
        // The login button hands the activity, the holder and code 0 to ComicReadClickListener.
        it.loginButton.setOnClickListener(ComicReadClickListener(activity, holder, 0))
    }
}
