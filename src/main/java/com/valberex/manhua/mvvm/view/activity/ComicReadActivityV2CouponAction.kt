/*
 * Handles the reader's floating coupon, with `kind` choosing the action. Kind 1 records a
 * "readPageFloatCoupon" click and opens `SpecialEventActivity` when `vipTask`'s type is 3,
 * otherwise `Vip2Activity`, passing the comic id and "readPageFloatCoupon" as "form". Kind 0 hides
 * the coupon, shows the drag view and resets the coupon. Any other kind throws.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View

import base.app.common.config.AppConfig as AppState
import analytics.Analytics
import app.base.mvvm.helper.Navigator

import org.json.JSONObject

class ComicReadActivityV2CouponAction(
    private val kind: Int,
    private val readActivity: ComicReadActivityV2
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val jsonData = JSONObject(
                    mapOf(
                        "couponClick" to "readPageFloatCoupon"
                    )
                )
                Analytics.data =jsonData
                b.d.a.a.a.onEventV3("pageClick", jsonData)
                // Unlike the reader popup's offer buttons, no `weekVip` check is made here, so the
                // target depends only on `vipTask`.
                val mComicId = readActivity.comicId
                val mBundle = Bundle().apply {
                    putString("form", "readPageFloatCoupon")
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
            0 -> {
                // 收起浮动优惠券，显示可拖动的入口
                val floatCoupon = readActivity.binding.floatCoupon
                floatCoupon.visibility = View.GONE
                val dragView = readActivity.binding.dragView
                dragView.visibility = View.VISIBLE
                // `reset` is called on the coupon view after it is already hidden.
                readActivity.binding.floatCoupon.reset()
            }
            else -> throw NullPointerException()
        }
    }
}
