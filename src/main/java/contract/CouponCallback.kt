/*
 * Coupon answers: both methods get a CouponInfo in a Bean, one for its status and one for loading
 * it.
 */
package contract

import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.CouponInfo

/** Coupon answers (VIP page and reader). */
interface CouponCallback {
    fun onCouponStatus(result: Bean<CouponInfo>)

    fun onCouponLoaded(result: Bean<CouponInfo>)
}
