/*
 * Listener for a Bean<String> url result and a Bean<Page>, sharing one error method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

public interface PageDownloadCallback {
    void onUrlLoaded(Bean<String> bean);
    void onPageLoaded(Bean<Page> bean);
    void onError(Throwable e);
}
