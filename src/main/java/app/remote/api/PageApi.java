/*
 * Declares follow, unfollow and batch unfollow calls that each emit Bean<String>, plus a paged
 * Page query.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 漫画 API
 */
public interface PageApi {

    /**
     * Takes all ids in one String argument.
     */
    Observable<Bean<String>> batchUnfollow(String workIds);

    Observable<Bean<String>> followComic(String workId);

    Observable<Bean<String>> unfollowComic(String workId);

    /**
     * 获取分页
     */
    Observable<Bean<Page>> getPages(int page, int size);
}
