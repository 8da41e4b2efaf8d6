/*
 * Listener for a category list and for a Page of results, both wrapped in Bean, with a single
 * onError shared by both.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Category;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import java.util.List;

/**
 * 分类回调
 */
public interface CategoryCallback {
    void onCategories(Bean<List<Category>> bean);
    void onPage(Bean<Page> bean);
    void onError(Throwable e);
}
