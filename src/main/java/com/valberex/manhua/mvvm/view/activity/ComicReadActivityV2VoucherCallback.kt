/*
 * Chooses what follows a voucher lookup. A user whose `neverUsedCoupons` is 1 gets the presenter's
 * dialog, whatever the detail is. Otherwise a non-null detail shows the voucher, and a null detail
 * leads to `requestVoucher(1)`.
 */
package com.valberex.manhua.mvvm.view.activity

import app.comic.main.mvvm.view.page.read.VoucherPresenter

import com.valberex.manhua.mvvm.model.bean.VoucherDetail

internal class ComicReadActivityV2VoucherCallback(
    private val voucherPresenter: VoucherPresenter,
    private val readActivity: ComicReadActivityV2
) : (VoucherDetail?) -> Unit {
    override fun invoke(detail: VoucherDetail?) {
        if (readActivity.userInfo != null && readActivity.userInfo!!.neverUsedCoupons == 1) {
            voucherPresenter.dialog.show()
        } else if (detail != null) {
            readActivity.showVoucher()
        } else {
            readActivity.voucherReceiverViewMode.requestVoucher(1)
        }
    }

}
