/*
 * A Kotlin data class with one Int field, adChapterBottom, 0 by default.
 */
package com.valberex.manhua.mvvm.model.bean

data class AdDisplay(
    var adChapterBottom: Int = 0,
)
