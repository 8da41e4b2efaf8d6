/*
 * Wraps an ad object of any type with an optional close callback and a destroy action, which
 * destroyAd runs before returning the same wrapper.
 */
package com.valberex.manhua.mvvm.model.bean

/**
 * 广告对象
 */
data class AdObject<T>(
    var adObject: T? = null,
    var listener: Callback? = null,
    var destroy: (() -> Unit)? = null,
) {

    fun destroyAd() = apply { destroy?.invoke() }

    inline fun <reified R> getAd(): R = adObject as R


    /**
     * 广告回调
     */
    interface Callback {
        fun onClose() {

        }
    }

}
