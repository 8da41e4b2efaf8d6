/*
 * Handles clicks on the reader's popup buttons, with `kind` choosing the button. Kinds 0 and 4
 * open an offer page, 1 records a close, 2 unlocks by watching an ad, 3 only dismisses, and any
 * other kind throws a `NullPointerException`. Every branch except 3 builds a one-key JSON object,
 * stores it in `Analytics.data` and hands it with "pageClick" to `onEventV3`. The offer branches
 * choose their target from `AppState`: `SpecialEventActivity` when `config.weekVip` is set or when
 * `vipTask`'s type is 3, otherwise `Vip2Activity`. The bundle's "form" value records which button
 * led there.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View

import base.app.common.config.AppConfig as AppState
import app.tools.base.util.Analytics
import app.base.mvvm.helper.Navigator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

class ComicReadActivityV2ClickListener(
    private val kind: Int,
    private val readActivity: ComicReadActivityV2
) : View.OnClickListener {
    /**
     * `kind` is fixed at construction, so each listener instance serves exactly one button.
     */
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                // With `weekVip`, the offer page opens through `open` with no bundle, so neither
                // "form" nor the comic id reaches it.
                if (AppState.config.weekVip) {
                    Navigator.open(SpecialEventActivity::class.java)
                } else {
                    // `comicId` is read at click time, so the bundle carries the reader's current
                    // comic.
                    val mComicId = readActivity.comicId
                    val mBundle = Bundle().apply {
                        putString("form", "cannotWait")
                        putString("comicId",mComicId)
                    }

                    // 如果 vipTask 不为空且类型为 3，则跳转到特惠活动页面
                    if (AppState.vipTask?.type == 3) {
                        Navigator.navigate(SpecialEventActivity::class.java, mBundle)
                    }
                    // 否则，跳转到 VIP 页面
                    if (AppState.vipTask?.type != 3) {
                        Navigator.navigate(Vip2Activity::class.java, mBundle)
                    }
                }
                readActivity.activity
                val timeMap = HashMap<String, String>()
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    .also { timeMap["time"] = it }

                val jsonData = JSONObject(
                    mapOf(
                        "readPageClick" to "cannotWait"
                    )
                )
                Analytics.data = jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                // In this branch the popup closes only after navigation and the event have run.
                readActivity.popup?.dismiss()
            }
            3 -> {
                readActivity.popup?.dismiss()
            }
            2 -> {
                val jsonData = JSONObject(
                    mapOf(
                        "readPageClick" to "watchAdUnlock"
                    )
                )
                Analytics.data = jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                // The click is recorded before `unlockByAd` runs, so the event is stored even if
                // the unlock fails.
                readActivity.unlockByAd(1)
                readActivity.popup?.dismiss()
            }
            1 -> {
                val jsonData = JSONObject(
                    mapOf(
                        "readPageClick" to "closeButton"
                    )
                )
                Analytics.data = jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                readActivity.popup?.dismiss()
            }
            0 -> {
                // Same routing as kind 4; only the "form" value ("valueSpecial" rather than
                // "cannotWait") and the event label differ.
                if (AppState.config.weekVip) {
                    Navigator.open(SpecialEventActivity::class.java)
                } else {
                    val mComicId = readActivity.comicId
                    val mBundle = Bundle().apply {
                        putString("form", "valueSpecial")
                        putString("comicId",mComicId)
                    }
                    // 如果 vipTask 不为空且类型为 3，则跳转到特惠活动页面
                    if (AppState.vipTask?.type == 3) {
                        Navigator.navigate(SpecialEventActivity::class.java,mBundle)
                    }
                    // 否则，跳转到 VIP 页面
                    if (AppState.vipTask?.type != 3) {
                        Navigator.navigate(Vip2Activity::class.java,mBundle)
                    }
                }
                val jsonData = JSONObject(
                    mapOf(
                        "readPageClick" to "valueSpecial"
                    )
                )
                Analytics.data = jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                readActivity.popup?.dismiss()

                readActivity.activity
                val timeMap = HashMap<String, String>()
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    .also { timeMap["time"] = it }
            }
            else -> throw NullPointerException()
        }
    }
}
