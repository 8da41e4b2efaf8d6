package com.valberex.manhua.mvvm.model.bean

/**
 * One pay channel of the decoded order/desk answer. The cashier hands payType, id, miniAppId and
 * miniAppPath to its pay callback.
 */
data class CheckoutCounter(
    var id: String? = null,
    var payType: Int = 0,
    var miniAppId: String? = null,
    var miniAppPath: String? = null,
)
