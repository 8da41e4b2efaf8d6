/*
 * Carries one flag, weekVip, which is false by default.
 */
package com.valberex.manhua.mvvm.model.bean

data class VipUseBean(
    var weekVip: Boolean = false,
)
