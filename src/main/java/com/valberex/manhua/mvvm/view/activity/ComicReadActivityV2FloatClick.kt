/*
 * When the reader's floating ad is clicked, records the comic id and the user's VIP flag, then
 * hands the `AD` to `AdRouter` with "floating" and the comic id.
 */
package com.valberex.manhua.mvvm.view.activity

import app.util.nav.AdRouter
import base.app.common.config.AppConfig as AppState
import analytics.Analytics

import com.valberex.manhua.mvvm.model.bean.AD

import org.json.JSONObject

class ComicReadActivityV2FloatClick(
    private val ad: AD,
    private val readActivity: ComicReadActivityV2
) : () -> Unit {
    override fun invoke() {
        val hashMap = linkedMapOf<String, Any?>(
            "floatClick" to readActivity.comicId
        ).apply {
            // Calling `toString` on a null `userInfo` result gives "null", so the "userVip" key is
            // always present.
            put("userVip", AppState.userInfo?.isvip.toString())
        }
        val jsonData = JSONObject(hashMap)
        Analytics.data = jsonData
        b.d.a.a.a.onEventV3("ReadPageClick", jsonData)
        AdRouter.INSTANCE.routeAd(ad, "floating", readActivity.comicId)
    }
}
