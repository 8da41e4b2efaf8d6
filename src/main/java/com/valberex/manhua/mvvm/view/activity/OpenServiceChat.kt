package com.valberex.manhua.mvvm.view.activity

import app.common.util.navigation.Navigation

/**
 * Function object, passable wherever a no-argument callback is expected.
 */
object OpenServiceChat: () -> Unit {
	override fun invoke() {
		Navigation.navigator.startActivity(ServiceChatActivityChangeBy231117Monday::class.java)
	}
}
