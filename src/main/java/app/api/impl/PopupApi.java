/*
 * Declares the popup endpoints: popup content, the popup switch, and an ad list selected by one id
 * field.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.AD;
import com.valberex.manhua.mvvm.model.bean.PopContentBean;
import com.valberex.manhua.mvvm.model.bean.PopSwitchBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only getAds has a field, so it alone is form-encoded; the other two post an empty body.
 */
public interface PopupApi {
    //弹窗内容
    @POST("popup/get_content")
    Observable<Bean<PopContentBean>> getPopupContent();

    //获取广告
    @FormUrlEncoded
    @POST("ad")
    Observable<Bean<List<AD>>> getAds(@Field("id") final String t);

    //获取开关
    @POST("popup/index")
    Observable<Bean<PopSwitchBean>> getPopupSwitch();
}
