/*
 * Listener for VoucherApi's two result types, InquireVoucher and VoucherDetail, each in Bean,
 * sharing one error method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.InquireVoucher;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.melvitix.tools.bean.Bean;

public interface VoucherCallback {
    void onVoucherInquired(Bean<InquireVoucher> bean);
    void onVoucherDetail(Bean<VoucherDetail> bean);
    void onError(Throwable e);
}
