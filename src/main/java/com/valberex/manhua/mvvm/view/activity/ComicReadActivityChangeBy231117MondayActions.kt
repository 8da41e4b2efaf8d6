/*
 * Runs one of three no-argument actions on the comic reading activity, chosen by the index fixed
 * at construction, so one class can serve as several callbacks. Branch 0 drops the comic from the
 * follow view model and closes the screen. Branch 1 logs a click and opens an offer screen. Branch
 * 2 only closes the screen, and any other index does nothing.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import base.app.common.config.AppConfig as UserData
import app.base.mvvm.helper.Navigator as ActivityStarter
import common.base.ui.util.ComicTitles
import org.json.JSONObject
import u812.ub27.ud37.ud37
import java.util.LinkedHashMap

class ComicReadActivityChangeBy231117MondayActions(
    private val index: Int,
    private val activity: Any?,
) : () -> Unit {

    override fun invoke() {
        // The activity field is typed Any?, so each branch casts it; passing anything but the
        // reading activity throws ClassCastException when that branch runs.
        when (index) {
            0 -> {
                val activity = activity as ComicReadActivityChangeBy231117Monday
                // A null comicId skips the removal, but the screen still finishes.
                activity.comicId?.let { activity.followViewModel.remove(it) }
                activity.finish()
            }

            1 -> {
                val activity = activity as ComicReadActivityChangeBy231117Monday
                val comicId = activity.comicId
                "collectPopClick".reportEvent(comicId)
                val extras = Bundle()
                extras.putString("form", "collectPop")
                extras.putString("comicId", comicId)
                // Type 3 opens the special event screen. Any other type, or a null voucherDetail,
                // fails this test and passes the next one, so Vip2 opens instead.
                if (UserData.voucherDetail?.type == 3) {
                    ActivityStarter.startActivity(
                        SpecialEventActivityChangeBy231117Monday::class.java,
                        extras,
                    )
                }
                if (UserData.voucherDetail?.type != 3) {
                    ActivityStarter.startActivity(Vip2ActivityChangeBy231117Monday::class.java, extras)
                }
            }

            2 -> (activity as ComicReadActivityChangeBy231117Monday).finish()
        }
    }
}

/** Sends a "pageClick" event with this string as key and [value] as its value. */
private fun String.reportEvent(value: String?) {
    val map: MutableMap<String, String?> = LinkedHashMap()
    map[this] = value
    val json = JSONObject(map as Map<*, *>)
    ComicTitles.addParams(json)
    ud37.ഷ.onEventV3("pageClick", json)
}
