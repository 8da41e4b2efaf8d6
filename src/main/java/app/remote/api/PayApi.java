/*
 * Declares payment calls as RxJava Observables of Bean: the VIP list, pay items by type, the pay
 * result, a default item, order creation and a String lookup by order id.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.PayItem;
import com.valberex.manhua.mvvm.model.bean.PayResult;
import com.valberex.manhua.mvvm.model.bean.VipListBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 充值 / 支付 API
 */
public interface PayApi {

    Observable<Bean<VipListBean>> getVipList();

    Observable<Bean<List<PayItem>>> getPayItems(int type);

    /**
     * Takes no order id, unlike getPayUrl.
     */
    Observable<Bean<PayResult>> getPayResult();

    /**
     * 获取默认支付项
     */
    Observable<Bean<PayItem>> getDefaultPayItem();

    /**
     * 获取支付链接
     */
    Observable<Bean<String>> createOrder(String itemId, int type, String sign);

    /**
     * 支付结果查询
     */
    Observable<Bean<String>> getPayUrl(String orderId);
}
