package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.Page;
import com.valberex.manhua.mvvm.model.bean.download.ComicDownloadBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 漫画 API
 */
public interface ComicApi {

    /**
     * 看广告解锁章节
     */
    Observable<Bean<Integer>> unlockChapter(String chapterId, int type);

    /**
     * 获取漫画详情
     * @param cid 漫画 ID
     * @return 漫画详情
     */
    Observable<Bean<Comic>> getComicDetail(String cid);

    /**
     * 获取漫画相关 Banner
     * @param cid 漫画 ID
     * @return Banner 列表
     */
    Observable<Bean<List<BannerInfo>>> getComicBanners(String cid);

    /**
     * 获取漫画列表
     * @return 漫画列表
     */
    Observable<Bean<List<Comic>>> getComicList();

    /**
     * 获取章节列表
     * @param cid 漫画 ID
     */
    Observable<Bean<String>> getChapterList(String cid);

    /**
     * 获取漫画章节列表
     * @param cid  漫画 ID
     * @param page 页码
     * @param size 每页数量
     * @return 章节列表分页
     */
    Observable<Bean<Page>> getComicChapters(String cid, int page, int size);

    /**
     * 获取漫画下载信息
     * @param cid 漫画 ID
     * @return 下载信息
     */
    Observable<Bean<ComicDownloadBean>> getDownloadInfo(int cid);

    /**
     * 获取章节详情
     * @param cid    漫画 ID
     */
    Observable<Bean<String>> getChapterDetail(String cid, String chapterId, int hide);
}
