package com.valberex.manhua.mvvm.model.bean

/**
 * type 3 sends the VIP entry to the special event page.
 */
data class VoucherDetail(
    var type: Int = 0,
)
