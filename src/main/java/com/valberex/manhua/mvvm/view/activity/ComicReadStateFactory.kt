/*
 * Builds a BindingDialog from PopupInflater through DialogFactory, then attaches a PopupBinder for
 * that same dialog before returning it.
 */
package com.valberex.manhua.mvvm.view.activity

import base.BindingDialog

import ads.PopupBinder
import ads.PopupInflater

import popup.DialogFactory

object ComicReadStateFactory : () -> BindingDialog<*> {
    override fun invoke(): BindingDialog<*> {
        val state = DialogFactory.create(PopupInflater)
        state.onBind = PopupBinder(state)
        return state
    }
}
