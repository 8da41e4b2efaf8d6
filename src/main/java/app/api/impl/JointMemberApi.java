/*
 * Fetches joint-membership data by forwarding to a client proxy created from BaseApplication's
 * Retrofit instance.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.JointMemberBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class JointMemberApi extends BaseRepository implements app.remote.api.JointMemberApi {

    public final StoryConversionApi client;

    public JointMemberApi() {
        this.client = BaseApplication.getRetrofitClient().create(StoryConversionApi.class);
    }

    @Override
    public Observable<Bean<JointMemberBean>> getJointMember(String userId, String menu, String number) {
        // Arguments are reordered for the client: number goes second and menu third, unlike this
        // method's signature.
        return this.client.createCode(userId, number, menu);
    }

}
