/*
 * Click listener for buttons on the reading page's popup, where the index fixed at construction
 * picks the action. Indexes 0 and 4 send week-VIP users to the special event screen; everyone else
 * goes to an offer screen that depends on the voucher, with a form tag and the comicId. Index 2
 * asks the activity for an ad, and indexes 1 and 3 only close the popup. Every branch except 3
 * logs a readPageClick value, and every branch dismisses the popup when one is held.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View
import base.app.common.config.AppConfig as UserData
import app.base.mvvm.helper.Navigator as ActivityStarter
import common.base.ui.util.ComicTitles
import org.json.JSONObject
import u812.ub27.ud37.ud37
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

class ComicReadActivityChangeBy231117MondayClickListener(
    private val index: Int,
    private val activity: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // activity is typed Any? and cast in each branch, so a non-reading activity throws
        // ClassCastException, and an index outside 0 to 4 makes the click do nothing.
        when (index) {
            0 -> {
                // Week-VIP users get the special event screen with no extras; the form tag and
                // comicId are sent only on the other path.
                if (UserData.vipInfo.weekVip) {
                    ActivityStarter.startActivity(SpecialEventActivityChangeBy231117Monday::class.java)
                } else {
                    val extras = Bundle()
                    extras.putString("form", "valueSpecial")
                    extras.putString("comicId", (activity as ComicReadActivityChangeBy231117Monday).comicId)
                    // Type 3 opens the special event screen, while any other type or a null
                    // voucherDetail opens Vip2, so this path opens one screen.
                    if (UserData.voucherDetail?.type == 3) {
                        ActivityStarter.startActivity(
                            SpecialEventActivityChangeBy231117Monday::class.java,
                            extras)
                    }
                    if (UserData.voucherDetail?.type != 3) {
                        ActivityStarter.startActivity(Vip2ActivityChangeBy231117Monday::class.java, extras)
                    }
                }
                "readPageClick".reportEvent("valueSpecial")
                (activity as ComicReadActivityChangeBy231117Monday).popup?.dismiss()
                (activity as ComicReadActivityChangeBy231117Monday).getActivity()
                val data = HashMap<String, Any?>()
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                data["time"] = time
            }

            1 -> {
                "readPageClick".reportEvent("closeButton")
                (activity as ComicReadActivityChangeBy231117Monday).popup?.dismiss()
            }

            // Logs the click, calls showAd with argument 1, then closes the popup.
            2 -> {
                "readPageClick".reportEvent("watchAdUnlock")
                (activity as ComicReadActivityChangeBy231117Monday).showAd(1)
                (activity as ComicReadActivityChangeBy231117Monday).popup?.dismiss()
            }

            3 -> (activity as ComicReadActivityChangeBy231117Monday).popup?.dismiss()
            // Same routing as branch 0, differing in the form tag "cannotWait"; here getActivity
            // runs before the click is logged.
            4 -> {
                if (UserData.vipInfo.weekVip) {
                    ActivityStarter.startActivity(SpecialEventActivityChangeBy231117Monday::class.java)
                } else {
                    val extras = Bundle()
                    extras.putString("form", "cannotWait")
                    extras.putString("comicId", (activity as ComicReadActivityChangeBy231117Monday).comicId)
                    if (UserData.voucherDetail?.type == 3) {
                        ActivityStarter.startActivity(
                            SpecialEventActivityChangeBy231117Monday::class.java,
                            extras)
                    }
                    if (UserData.voucherDetail?.type != 3) {
                        ActivityStarter.startActivity(
                            Vip2ActivityChangeBy231117Monday::class.java,
                            extras)
                    }
                }
                (activity as ComicReadActivityChangeBy231117Monday).getActivity()
                val data = HashMap<String, Any?>()
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                data["time"] = time
                "readPageClick".reportEvent("cannotWait")
                (activity as ComicReadActivityChangeBy231117Monday).popup?.dismiss()
            }
        }
    }
}

/** Sends a "pageClick" event with this string as key and [value] as its value. */
private fun String.reportEvent(value: String?) {
    val map: MutableMap<String, String?> = LinkedHashMap()
    map[this] = value
    val json = JSONObject(map as Map<*, *>)
    ComicTitles.addParams(json)
    // Every reportEvent call sends the event name "pageClick"; the receiver string, such as
    // "readPageClick", travels only as the single JSON key.
    ud37.ഷ.onEventV3("pageClick", json)
}
