package com.valberex.manhua.mvvm.model.bean

/** Answer of my/safe (SafeActivity): the masked mobile; hasPassword, weixin and qq are 1 when set or linked. */
class SafeInfo(
    var mobile: String? = null,
    var hasPassword: Int = 0,
    var weixin: Int = 0,
    var qq: Int = 0,
)
