/*
 * Listener for a Bean<VipUseBean>, as UserApi.getVipInfo emits, a Bean<Object> action result, and
 * errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.VipUseBean;
import com.melvitix.tools.bean.Bean;

public interface VipUseCallback {
    void onVipUse(Bean<VipUseBean> bean);
    void onVipAction(Bean<Object> bean);
    void onError(Throwable e);
}
