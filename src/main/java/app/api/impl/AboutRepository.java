/*
 * Creates an AboutApi proxy once from the application's shared Retrofit instance and meets the
 * ConfigApi contract by handing getConfig straight to it.
 */
package app.api.impl;

import app.remote.api.ConfigApi;
import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.Config;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class AboutRepository extends BaseRepository implements ConfigApi {

    public final AboutApi api;

    public AboutRepository() {
        // The proxy is built here, so getRetrofit must already be usable when this constructor
        // runs.
        api = BaseApplication.getRetrofit().create(AboutApi.class);
    }

    @Override
    public Observable<Bean<Config>> getConfig() {
        return api.getConfig();
    }
}
