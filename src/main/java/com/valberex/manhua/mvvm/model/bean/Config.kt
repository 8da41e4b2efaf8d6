package com.valberex.manhua.mvvm.model.bean

/**
 * Answer of about/config_v3. adStatus 1 turns ads on; adDisplay says where they go.
 */
data class Config(
    var adStatus: Int = 0,
    var adDisplay: AdDisplay? = null,
    var serviceQQ: String? = null,
    var serviceWechat: String? = null,
)
