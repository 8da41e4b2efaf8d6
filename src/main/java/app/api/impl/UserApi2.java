/*
 * Serves user lookup by forwarding to the same UserApi client type that AccountApi uses, through a
 * proxy this class creates.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import app.remote.api.UserQueryApi;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class UserApi2 extends BaseRepository implements UserQueryApi {

    public final UserApi client;

    public UserApi2() {
        this.client = BaseApplication.getRetrofitClient().create(UserApi.class);
    }

    @Override
    public Observable<Bean<UserInfo>> getUserInfo(String ssis) {
        // getUserInfo is backed by touristLogin, which receives ssis unchanged.
        return this.client.touristLogin(ssis);
    }
}
