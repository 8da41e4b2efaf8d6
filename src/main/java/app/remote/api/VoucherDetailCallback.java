/*
 * Same results as VoucherCallback plus onEmpty, which takes no argument and carries no Bean.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.InquireVoucher;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.melvitix.tools.bean.Bean;

/**
 * Voucher/VoucherDetail 查询回调
 */
public interface VoucherDetailCallback {
    void onEmpty();
    void onVoucherInquired(Bean<InquireVoucher> bean);
    void onVoucherDetail(Bean<VoucherDetail> bean);
    void onError(Throwable e);
}
