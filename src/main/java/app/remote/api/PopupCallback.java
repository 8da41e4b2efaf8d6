/*
 * Listener for PopupApi's content and switch results, each in Bean; the AD list from getAds has no
 * method here.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.PopContentBean;
import com.valberex.manhua.mvvm.model.bean.PopSwitchBean;
import com.melvitix.tools.bean.Bean;

public interface PopupCallback {
    void onPopContent(Bean<PopContentBean> bean);
    void onPopSwitch(Bean<PopSwitchBean> bean);
    void onError(Throwable e);
}
