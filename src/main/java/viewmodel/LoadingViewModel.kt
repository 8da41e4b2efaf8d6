/*
 * Backs a loading screen's two actions. showState hands off to an inner OrderViewModel that
 * refreshes the user, and back asks the voucher service for a coupon and reports it to the
 * attached CouponCallback. The inner model answers its own attached view, so it must share this
 * one's view.
 */
package viewmodel

import app.api.impl.VoucherApi
import base.ActivityAwareViewModel
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import contract.CouponCallback
import contract.LoadingController

/**
 * showState refreshes the user (as OrderViewModel does); back asks coupon/receive_coupon for a leaving
 * offer: a coupon received (200) is offered (status 1), a discount coupon (type 1) in the coupon dialog
 * (couponType 1), any other in the exchange dialog (couponType 0); a refusal or a failed request offers nothing.
 */
class LoadingViewModel : ActivityAwareViewModel(), LoadingController {
    private val users = OrderViewModel()

    override fun attach(view: Any?) {
        super.attach(view)
        // The inner model sends its answers to its own attached view, so it gets the same view as
        // this one.
        users.attach(view)
    }

    override fun showState(state: Int) = users.refreshOrder()

    override fun back(state: Int) {
        VoucherApi().inquireVoucher(null).deliver({
            val coupon = it.data?.coupon
            val info = if (it.code == 200 && coupon != null) CouponInfo(1, if (coupon.type == 1) 1 else 0, coupon) else null
            getView<CouponCallback?>()?.onCouponLoaded(Bean(it.code, it.msg, info))
        }, { getView<CouponCallback?>()?.onCouponLoaded(Bean(0, it.message, null)) })
    }
}
