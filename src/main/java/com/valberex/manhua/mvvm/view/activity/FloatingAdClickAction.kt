/*
 * Handles a floating ad click by passing the ad, the "floating" tag and the activity's
 * floatingAdSlot to AdClickHandler.
 */
package com.valberex.manhua.mvvm.view.activity

import ads.AdClickHandler
import com.valberex.manhua.mvvm.model.bean.AD

class FloatingAdClickAction(
    private val ad: AD,
    private val activity: ComicReadActivity,
) : () -> Unit {
    override fun invoke() {
        // Reads floatingAdSlot at click time rather than at construction, so the slot's latest
        // value is used.
        AdClickHandler.handleClick(ad, "floating", activity.floatingAdSlot)
    }
}
