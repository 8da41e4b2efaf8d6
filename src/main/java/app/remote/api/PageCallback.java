/*
 * Listener for a Bean<Page>, the type PageApi.getPages emits, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

public interface PageCallback {
    void onPageLoaded(Bean<Page> bean);
    void onError(Throwable e);
}
