package com.valberex.manhua.mvvm.model.bean

/**
 * orderStatus 1 = paid.
 */
data class PayResult(
    var orderStatus: Int = 0,
)
