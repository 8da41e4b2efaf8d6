/*
 * Handles a tap on the floating ad in the reader. It logs a ReadPageClick event with the comicId
 * under floatClick and the VIP flag under userVip, then passes the ad to AdClickHandler as
 * "floating".
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.AD
import base.app.common.config.AppConfig as UserData
import ads.AdClickHandler
import app.common.mvvm.json.ComicTitles
import org.json.JSONObject
import u812.ub27.ud37.ud37
import java.util.LinkedHashMap

class ComicReadActivityChangeBy231117MondayFloatClick(
    private val ad: AD?,
    private val activity: ComicReadActivityChangeBy231117Monday,
) : () -> Unit {
    override fun invoke() {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["floatClick"] = activity.comicId
        // With no userInfo, the safe call yields null and toString turns it into the text "null".
        map["userVip"] = UserData.userInfo?.isvip.toString()
        val json = JSONObject(map as Map<*, *>)
        ComicTitles.addParams(json)
        ud37.ഷ.onEventV3("ReadPageClick", json)
        AdClickHandler.click(ad, "floating", activity.comicId)
    }
}
