/*
 * Declares the Retrofit POST endpoint that fetches a Bean-wrapped Config and sends no request
 * fields.
 */
package app.api.impl;

import com.valberex.manhua.mvvm.model.bean.Config;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface AboutApi {
    @POST("about/config_v3")
    Observable<Bean<Config>> getConfig();
}
