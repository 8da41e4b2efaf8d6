package com.valberex.manhua.mvvm.model.bean

/**
 * isvip: 2, 3, 4, 5, 7 and 10 are VIP tiers (see VipChecks); isTourist 1 = tourist account;
 * auto_buy 1 = buy locked chapters with gold at once; score = gold balance.
 */
data class UserInfo(
    var username: String? = null,
    var idnumber: String? = null,
    var thumb: String? = null,
    var sign: String? = null,
    var sex: Int = 0,
    var isvip: Int = 0,
    var isTourist: Int = 0,
    var auto_buy: Int = 0,
    var score: Int = 0,
    var neverUsedCoupons: Int = 0,
    var access_token: String? = null,
    var mobile: String? = null,
)
