/*
 * Wraps a welfare client for tasks, sign-in, gold rewards, auto-buy, feedback and logout. Each
 * method forwards its arguments and returns the client's Observable as is. The same client type
 * also backs VoucherApi, but each class builds its own proxy.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.FinishTaskBean;
import com.valberex.manhua.mvvm.model.bean.SignIn;
import com.valberex.manhua.mvvm.model.bean.Task;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class TaskApi extends BaseRepository implements app.remote.api.TaskApi {

    public final WelfareApi client;

    public TaskApi() {
        this.client = BaseApplication.getRetrofitClient().create(WelfareApi.class);
    }

    @Override
    public Observable<Bean<FinishTaskBean>> finishTask(String taskId) {
        return this.client.finishTask(taskId);
    }

    @Override
    public Observable<Bean<Object>> setAutoBuy(String autoBuy) {
        return this.client.setAutoBuy(autoBuy);
    }

    @Override
    public Observable<Bean<Integer>> addGold(String taskId, String isDouble) {
        // taskId and isDouble go to the client as strings, in the order received.
        return this.client.addGold(taskId, isDouble);
    }

    @Override
    public Observable<Bean<Object>> logout() {
        return this.client.logout();
    }

    @Override
    public Observable<Bean<SignIn>> getSignInStatus() {
        // Backed by the client's getSignDetail.
        return this.client.getSignDetail();
    }

    @Override
    public Observable<Bean<Object>> sendFeedback(String content, String email) {
        return this.client.sendFeedback(content, email);
    }

    @Override
    public Observable<Bean<SignIn>> signIn(String isDouble) {
        // Backed by the client's sign, with isDouble forwarded unchanged.
        return this.client.sign(isDouble);
    }

    @Override
    public Observable<Bean<Task>> getTaskList() {
        return this.client.getTaskList();
    }
}
