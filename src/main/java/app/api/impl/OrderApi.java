/*
 * Declares the order and payment endpoints for the checkout desk, pay options, order status,
 * display items, the VIP list and placing a payment.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.PayItem;
import com.valberex.manhua.mvvm.model.bean.PayResult;
import com.valberex.manhua.mvvm.model.bean.VipListBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * The vipId argument goes out under the field name str.
     */
    @FormUrlEncoded
    @POST("order/desk")
    Observable<Bean<String>> getOrderDesk(@Field("str") String vipId);

    @POST("pay/orderStatus")
    Observable<Bean<PayResult>> getOrderStatus();

    /**
     * vipId is sent as the type field.
     */
    @FormUrlEncoded
    @POST("pay/list")
    Observable<Bean<List<PayItem>>> getPayList(@Field("type") int vipId);

    @POST("display/list")
    Observable<Bean<PayItem>> getDisplayList();

    @POST("vip-list")
    Observable<Bean<VipListBean>> getVipList();

    /**
     * Sends comic_id, pay_type and id in that order; the Java parameter names do not affect the
     * wire.
     */
    @FormUrlEncoded
    @POST("order/pay")
    Observable<Bean<String>> payOrder(@Field("comic_id") String comcicId, @Field("pay_type") int payType, @Field("id") String categoryId);
}
