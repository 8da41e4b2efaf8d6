/*
 * Adds a suspend step to the VIP activity: refresh its view model, then, if the pre-offer coupon
 * flag is on, show a coupon dialog whose callback animates one item in.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Handler
import android.view.animation.AccelerateInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.module.core.ui.widget.dialog.coupon.CouponDialog
import app.module.core.ui.widget.dialog.coupon.DialogRunnable
import app.module.core.ui.widget.anim.FadeInListener
import base.app.common.config.AppConfig as LoadType

// Waits for the view model refresh, then shows the pre-offer coupon dialog when it is enabled.
suspend fun Vip2ActivityChangeBy231117Monday.showCouponIfEligible(scope: CoroutineScope) {
	// Suspends until the refresh finishes, so the flag is read only after it completes.
	awaitAll(scope.async { Vip2ActivityChangeBy231117Monday.viewModelOf(this@showCouponIfEligible).refresh() })
	if (LoadType.userConfig.preOfferCoupon) {
		val dialog = CouponDialog(activity) {
			animHolder().run {
				// The step counter makes the 500 ms slide-and-fade run at most once, even if the
				// callback repeats.
				if (step == 0) {
					step++
					item?.let {
						it.view.animate().alpha(1f).translationY(0f).setDuration(500).setInterpolator(AccelerateInterpolator()).setListener(
								FadeInListener(it, this)
						).start()
					}
				}
			}
		}
		dialog.presenter.show()
		// Handler() binds to the calling thread's looper; the runnable gets the dialog one second
		// after it shows.
		Handler().postDelayed(DialogRunnable(dialog), 1000)
	}
}
