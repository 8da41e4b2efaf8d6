/*
 * Listener for a Bean<FinishTaskBean>, the type TaskApi.finishTask emits, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.FinishTaskBean;
import com.melvitix.tools.bean.Bean;

public interface FinishTaskCallback {
    void onFinishTask(Bean<FinishTaskBean> bean);
    void onError(Throwable e);
}
