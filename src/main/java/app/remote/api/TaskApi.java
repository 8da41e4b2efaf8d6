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

    /**
     * Returns a single Task wrapped in Bean, not a list.
     */
    Observable<Bean<Task>> getTaskList();

    Observable<Bean<SignIn>> getSignInStatus();

    Observable<Bean<SignIn>> signIn(String date);

    /**
     * 获取任务进度
     */
    Observable<Bean<Integer>> queryTaskProgress(String taskId, String type);

    /**
     * 完成任务
     */
    Observable<Bean<FinishTaskBean>> finishTask(String finishToken);

    /**
     * 领取任务奖励
     */
    Observable<Bean<Object>> receiveReward(String taskId);

    /**
     * Both the id and the value are strings, and the result carries no typed payload.
     */
    Observable<Bean<Object>> submitTask(String taskId, String value);

    Observable<Bean<Object>> getTaskRewards();
}
