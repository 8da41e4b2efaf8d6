/*
 * Queries and fetches vouchers through a welfare client proxy, returning each client Observable
 * unchanged.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.InquireVoucher;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class VoucherApi extends BaseRepository implements app.remote.api.VoucherApi {

    public final WelfareApi client;

    public VoucherApi() {
        this.client = BaseApplication.getRetrofitClient().create(WelfareApi.class);
    }

    @Override
    public Observable<Bean<InquireVoucher>> inquireVoucher(Integer id) {
        // Backed by receiveCoupon; id is a boxed Integer here and is passed on as is.
        return this.client.receiveCoupon(id);
    }

    @Override
    public Observable<Bean<VoucherDetail>> getVoucherDetail(int id) {
        return this.client.getCouponDetail(id);
    }

    @Override
    public Observable<Bean<InquireVoucher>> getVouchers() {
        // Backed by getUserCoupons and typed as a single InquireVoucher, like inquireVoucher.
        return this.client.getUserCoupons();
    }
}
