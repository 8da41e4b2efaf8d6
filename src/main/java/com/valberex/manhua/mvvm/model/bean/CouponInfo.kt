package com.valberex.manhua.mvvm.model.bean

/**
 * status 1 = a coupon is offered; couponType 0 exchange coupon, 1 coupon.
 */
data class CouponInfo(
    var status: Int = 0,
    var couponType: Int = 0,
    var coupon: VoucherDetail? = null,
)
