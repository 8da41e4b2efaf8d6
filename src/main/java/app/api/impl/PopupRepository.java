/*
 * Adapts PopupApi to PopupSource. The constructor creates one Retrofit proxy, and each override
 * forwards to one endpoint and returns its Observable without adding scheduling or error handling.
 */
package app.api.impl;

import app.api.contract.PopupSource;
import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.AD;
import com.valberex.manhua.mvvm.model.bean.PopContentBean;
import com.valberex.manhua.mvvm.model.bean.PopSwitchBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class PopupRepository extends BaseRepository implements PopupSource {

    public final PopupApi api;

    public PopupRepository() {
        // The proxy inherits the shared Retrofit instance's base URL and client.
        api = BaseApplication.getRetrofit().create(PopupApi.class);
    }

    @Override
    public Observable<Bean<PopContentBean>> getPopContent() {
        return api.getPopupContent();
    }

    @Override
    public Observable<Bean<List<AD>>> getAds(final String id) {
        // A null id is dropped from the form body by Retrofit.
        return api.getAds(id);
    }

    @Override
    public Observable<Bean<PopSwitchBean>> getPopSwitch() {
        return api.getPopupSwitch();
    }
}
