package com.valberex.manhua.mvvm.model.bean

/** Answer of coupon/receive_coupon and coupon/user_coupon: coupon is the one just received (the VIP page's leaving offer). */
class InquireVoucher(
    var coupon: VoucherDetail? = null,
)
