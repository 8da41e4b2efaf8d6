/*
 * Two callbacks for the floating coupon on the reading page, selected by the constructor index.
 * Index 0 hides the coupon, shows the drag view in its place and calls reset on the coupon view.
 * Index 1 logs a couponClick event and opens an offer screen tagged readPageFloatCoupon with the
 * comicId. Other indexes do nothing.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View
import base.app.common.config.AppConfig as UserData
import app.base.mvvm.helper.Navigator as ActivityStarter
import app.common.mvvm.json.ComicTitles
import org.json.JSONObject
import u812.ub27.ud37.ud37
import java.util.LinkedHashMap

class ComicReadActivityChangeBy231117MondayCouponClick(
    private val index: Int,
    private val activity: Any?,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // The bare cast smart-casts activity for the rest of this branch, so binding can
                // be reached without repeating it; a wrong type throws here.
                activity as ComicReadActivityChangeBy231117Monday
                activity.binding.floatCoupon.visibility = View.GONE
                activity.binding.dragView.visibility = View.VISIBLE
                activity.binding.floatCoupon.reset()
            }
            1 -> {
                "couponClick".reportEvent("readPageFloatCoupon")
                val extras = Bundle()
                extras.putString("form", "readPageFloatCoupon")
                extras.putString("comicId", (activity as ComicReadActivityChangeBy231117Monday).comicId)
                // Voucher type 3 leads to the special event screen, while other types or no
                // voucherDetail lead to Vip2.
                if (UserData.voucherDetail?.type == 3) {
                    ActivityStarter.startActivity(
                        SpecialEventActivityChangeBy231117Monday::class.java,
                        extras,
                    )
                }
                if (UserData.voucherDetail?.type != 3) {
                    ActivityStarter.startActivity(
                        Vip2ActivityChangeBy231117Monday::class.java,
                        extras,
                    )
                }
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
    ud37.ഷ.onEventV3("pageClick", json)
}
