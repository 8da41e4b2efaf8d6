/*
 * Runs one of three actions chosen by `kind`. Kind 0 follows the comic through `followViewModel`
 * when `comicId` is set and then closes the reader. Kind 1 records a `collectPopClick` event and
 * opens `SpecialEventActivity` when `vipTask`'s type is 3, otherwise `Vip2Activity`. Kind 2 only
 * closes the reader, and any other kind throws.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle

import base.app.common.config.AppConfig as AppState
import app.tools.base.util.Analytics
import app.base.mvvm.helper.Navigator

import org.json.JSONObject

class ComicReadActivityV2CollectAction(
    private val kind: Int,
    private val readActivity: ComicReadActivityV2
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                readActivity.finish()
            }
            1 -> {
                val mComicId = readActivity.comicId
                // The event's value is the comic id itself, not a fixed label as in the reader's
                // other click handlers.
                val jsonData = JSONObject(
                    mapOf(
                        "collectPopClick" to mComicId
                    )
                )
                Analytics.data =jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                val mComicId2 = readActivity.comicId
                val mBundle = Bundle().apply {
                    putString("form", "collectPop")
                    putString("comicId",mComicId2)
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
            0 -> {
                val mComicId = readActivity.comicId
                // A null `comicId` skips the follow but still finishes, so the reader closes
                // either way.
                if (mComicId != null) {
                    readActivity.followViewModel.follow(mComicId)
                }
                readActivity.finish()
            }
            else -> throw NullPointerException()
        }
    }
}
