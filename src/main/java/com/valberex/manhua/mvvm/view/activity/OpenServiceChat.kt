/*
 * Callable object that opens the service chat activity through Navigator when invoked.
 */
package com.valberex.manhua.mvvm.view.activity

import app.base.mvvm.helper.Navigator

object OpenServiceChat: () -> Unit {
	override fun invoke() {
		Navigator.startActivity(ServiceChatActivityChangeBy231117Monday::class.java)
	}
}
