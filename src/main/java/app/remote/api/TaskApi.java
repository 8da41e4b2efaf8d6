/*
 * Declares task, sign-in, gold, auto-buy, feedback and logout calls as RxJava Observables of Bean.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.FinishTaskBean;
import com.valberex.manhua.mvvm.model.bean.SignIn;
import com.valberex.manhua.mvvm.model.bean.Task;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 任务 API
 */
public interface TaskApi {

    Observable<Bean<Task>> getTaskList();

    Observable<Bean<SignIn>> getSignInStatus();

    /**
     * isDouble is passed as a String, not a boolean, and addGold takes it the same way.
     */
    Observable<Bean<SignIn>> signIn(String isDouble);

    Observable<Bean<Integer>> addGold(String taskId, String isDouble);

    /**
     * 完成任务
     */
    Observable<Bean<FinishTaskBean>> finishTask(String taskId);

    /**
     * autoBuy is also a String.
     */
    Observable<Bean<Object>> setAutoBuy(String autoBuy);

    Observable<Bean<Object>> sendFeedback(String content, String email);

    Observable<Bean<Object>> logout();
}
