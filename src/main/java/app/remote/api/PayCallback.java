/*
 * Listener with one method per PayApi result type: VipListBean, a PayItem list, PayResult, a
 * single PayItem, and two Bean<String> results told apart only by method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.PayItem;
import com.valberex.manhua.mvvm.model.bean.PayResult;
import com.valberex.manhua.mvvm.model.bean.VipListBean;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface PayCallback {
    void onPayPackages(Bean<VipListBean> bean);
    void onPayMethods(Bean<List<PayItem>> bean);
    void onPayResult(Bean<PayResult> bean);
    void onPayItem(Bean<PayItem> bean);
    void onPayUrl(Bean<String> bean);
    void onPayChecked(Bean<String> bean);
    void onError(Throwable e);
}
