/*
 * Bundles an ad object with a close callback and a destroy action. getAd casts the object
 * unchecked, and destroyAd runs the action if one is set.
 */
package com.valberex.manhua.mvvm.model.bean

data class AdGroup<T>(
    var adObject: T? = null,
    var listener: Callback? = null,
    var destroy: (() -> Unit)? = null
) {
    inline fun <reified R> getAd(): R {
        return adObject as R
    }

    fun destroyAd(): AdGroup<T> {
        destroy?.invoke()
        return this
    }

    interface Callback {
        fun onClose() {}
    }
}
