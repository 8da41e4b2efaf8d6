/*
 * Callback for the voucher dialog's result. If the user's neverUsedCoupons is 1, the dialog shows
 * the coupon instead. Otherwise a returned voucher leads to openVoucher, and a null one calls
 * receive(1).
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.valberex.manhua.mvvm.model.bean.VoucherDetail
import common.app.core.ui.widget.dialog.voucher.VoucherDialog

class ComicReadActivityChangeBy231117MondayVoucherCallback(
    private val dialog: VoucherDialog,
    private val activity: ComicReadActivityChangeBy231117Monday,
    position: Int,
    chapters: ChapterList,
) : (VoucherDetail?) -> Unit {
    override fun invoke(voucher: VoucherDetail?) {
        if (activity.userInfo?.neverUsedCoupons == 1) {
            dialog.viewModel.showCoupon()
            return
        }
        if (voucher != null) {
            activity.openVoucher()
        } else {
            //领取
            activity.voucherReceiverViewMode.receive(1)
        }
    }
}
