/*
 * Adapts ComicApi to the ComicSource contract. The constructor builds one Retrofit proxy, and each
 * override forwards its arguments unchanged and in order to one endpoint. It returns that
 * endpoint's Observable without adding threading, caching or error handling. Several contract
 * names differ from the endpoint they call, so these overrides are where to check which server
 * path a method hits.
 */
package app.api.impl;

import app.api.contract.ComicSource;
import app.base.BaseApplication;
import app.base.model.BaseRepository;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.download.ComicDownloadBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

public final class ComicRepository extends BaseRepository implements ComicSource {

    /**
     * Public and final, so callers can reach the raw endpoints directly; it is assigned once, in
     * the constructor.
     */
    public final ComicApi api;

    public ComicRepository() {
        // The proxy shares the base URL, client and converters of the Retrofit instance returned
        // here.
        api = BaseApplication.getRetrofit().create(ComicApi.class);
    }

    @Override
    public Observable<Bean<Integer>> unlockChapter(final String chapter_id, final int type) {
        return api.unlockChapter(chapter_id, type);
    }

    @Override
    public Observable<Bean<Comic>> getComicDetail(final String work_id) {
        return api.getComicDetail(work_id);
    }

    /**
     * Banners come from the search_recommend endpoint, with plat passed through as a String.
     */
    @Override
    public Observable<Bean<List<BannerInfo>>> getComicBanners(final String plat) {
        return api.getSearchRecommend(plat);
    }

    /**
     * Returns the liked-comics list from comic/like, which takes no fields.
     */
    @Override
    public Observable<Bean<List<Comic>>> getComicList() {
        return api.getLikedComics();
    }

    @Override
    public Observable<Bean<String>> getChapterList(final String work_id) {
        return api.getChapterList(work_id);
    }

    /**
     * Forwards to the search endpoint, so value is the search text and page and limit page through
     * the results.
     */
    @Override
    public Observable<Bean<Page>> getComicChapters(final String value, final int page, final int limit) {
        return api.searchComics(value, page, limit);
    }

    @Override
    public Observable<Bean<ComicDownloadBean>> getDownloadInfo(final int type) {
        return api.getDownloadHandle(type);
    }

    @Override
    public Observable<Bean<String>> getChapterDetail(final String work_id, final String chapter_id, final int hide) {
        return api.getChapterDetail(work_id, chapter_id, hide);
    }
}
