/*
 * Declares the welfare endpoints for coupons, tasks, gold rewards, daily sign-in, auto-buy,
 * feedback and logout. Methods with parameters are form-encoded, and the rest post an empty body.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.FinishTaskBean;
import com.valberex.manhua.mvvm.model.bean.InquireVoucher;
import com.valberex.manhua.mvvm.model.bean.SignIn;
import com.valberex.manhua.mvvm.model.bean.Task;
import com.valberex.manhua.mvvm.model.bean.VoucherDetail;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WelfareApi {

    /**
     * A boxed Integer type lets a null value omit the field.
     */
    @FormUrlEncoded
    @POST("coupon/receive_coupon")
    Observable<Bean<InquireVoucher>> receiveCoupon(@Field("type") Integer type);

    @FormUrlEncoded
    @POST("task/finishTask")
    Observable<Bean<FinishTaskBean>> finishTask(@Field("taskId") String taskId);

    @FormUrlEncoded
    @POST("my/auto_buy")
    Observable<Bean<Object>> setAutoBuy(@Field("autoBuy") String decodeString);

    @FormUrlEncoded
    @POST("coupon/show")
    Observable<Bean<VoucherDetail>> getCouponDetail(@Field("id") int id);

    /**
     * Sends the task id together with a welfare string, as sign does with its own welfare field.
     */
    @FormUrlEncoded
    @POST("task/addGold")
    Observable<Bean<Integer>> addGold(@Field("taskId") String taskId, @Field("welfare") String str);

    /**
     * Posts to logout, a path separate from the my/logout account endpoint in UserApi.
     */
    @POST("logout")
    Observable<Bean<Object>> logout();

    @POST("my/sign_detail")
    Observable<Bean<SignIn>> getSignDetail();

    /**
     * The two Strings are sent as content and email, in that order.
     */
    @FormUrlEncoded
    @POST("about/feedback")
    Observable<Bean<Object>> sendFeedback(@Field("content") String str, @Field("email") String str2);

    /**
     * Returns the user's coupons as the same InquireVoucher type that receiveCoupon yields.
     */
    @POST("coupon/user_coupon")
    Observable<Bean<InquireVoucher>> getUserCoupons();

    @FormUrlEncoded
    @POST("my/sign")
    Observable<Bean<SignIn>> sign(@Field("welfare") String str);

    @POST("task/list")
    Observable<Bean<Task>> getTaskList();
}
