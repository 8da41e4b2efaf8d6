/*
 * Handles payment and VIP purchase by forwarding each call to an order client proxy and returning
 * its Observable. This covers the pay URL, order status, payment item lists, the default item, VIP
 * plans and order creation.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.PayItem;
import com.valberex.manhua.mvvm.model.bean.PayResult;
import com.valberex.manhua.mvvm.model.bean.VipListBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class PayApi extends BaseRepository implements app.remote.api.PayApi {

    public final OrderApi client;

    public PayApi() {
        this.client = BaseApplication.getRetrofitClient().create(OrderApi.class);
    }

    @Override
    public Observable<Bean<String>> getPayUrl(String str) {
        // Backed by getOrderDesk, with the single string forwarded as is.
        return this.client.getOrderDesk(str);
    }

    @Override
    public Observable<Bean<PayResult>> getPayResult() {
        return this.client.getOrderStatus();
    }

    @Override
    public Observable<Bean<List<PayItem>>> getPayItems(int status) {
        return this.client.getPayList(status);
    }

    @Override
    public Observable<Bean<PayItem>> getDefaultPayItem() {
        // Backed by the client's getDisplayList, which yields one PayItem here rather than a list.
        return this.client.getDisplayList();
    }

    @Override
    public Observable<Bean<VipListBean>> getVipList() {
        return this.client.getVipList();
    }

    @Override
    public Observable<Bean<String>> createOrder(String address, int status, String commodityId) {
        // Backed by payOrder, with address, status and commodityId in the order received.
        return this.client.payOrder(address, status, commodityId);
    }
}
