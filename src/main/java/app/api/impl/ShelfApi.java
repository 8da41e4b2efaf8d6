/*
 * Manages the user's followed comics by forwarding follow, unfollow, batch unfollow and paged
 * listing to a follow client proxy created at construction.
 */
package app.api.impl;

import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

public final class ShelfApi extends BaseRepository implements app.remote.api.PageApi {

    public final FollowApi client;

    public ShelfApi() {
        this.client = BaseApplication.getRetrofitClient().create(FollowApi.class);
    }

    @Override
    public Observable<Bean<String>> followComic(String workId) {
        return this.client.followComic(workId);
    }

    @Override
    public Observable<Bean<Page>> getPages(int page, int size) {
        // Paged listing comes from the client's getMyComics, and page and size are passed without
        // range checks.
        return this.client.getMyComics(page, size);
    }

    @Override
    public Observable<Bean<String>> batchUnfollow(String wordIds) {
        // The whole wordIds string goes to the client in one call, and no splitting is done here.
        return this.client.batchUnfollow(wordIds);
    }

    @Override
    public Observable<Bean<String>> unfollowComic(String workId) {
        return this.client.unfollowComic(workId);
    }
}
