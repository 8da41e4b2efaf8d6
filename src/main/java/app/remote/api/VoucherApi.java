/*
 * Declares voucher queries as RxJava Observables: inquireVoucher and getVouchers emit
 * Bean<InquireVoucher>, getVoucherDetail emits Bean<VoucherDetail>.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.InquireVoucher;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 代金券 API
 */
public interface VoucherApi {

    /**
     * Takes a boxed Integer, unlike getVoucherDetail's int.
     */
    Observable<Bean<InquireVoucher>> inquireVoucher(Integer voucherUuid);

    Observable<Bean<VoucherDetail>> getVoucherDetail(int voucherId);

    Observable<Bean<InquireVoucher>> getVouchers();

}
