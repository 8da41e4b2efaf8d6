/*
 * Listener for a Bean<Task>, the type TaskApi.getTaskList emits, a Bean<Integer> progress value,
 * and errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Task;
import com.melvitix.tools.bean.Bean;

public interface TaskCallback {
    void onTaskLoaded(Bean<Task> bean);
    void onProgressLoaded(Bean<Integer> bean);
    void onError(Throwable e);
}
