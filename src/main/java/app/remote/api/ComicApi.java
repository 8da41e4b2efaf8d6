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
     * 获取漫画章节数
     * @param cid  漫画 ID
     * @param page 页码
     * @return 数量
     */
    Observable<Bean<Integer>> getChapterCount(String cid, int page);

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
     * 获取漫画 Token
     * @param cid 漫画 ID
     * @return Token
     */
    Observable<Bean<String>> getComicToken(String cid);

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
     * 举报漫画
     * @param cid    漫画 ID
     * @param reason 举报原因
     * @return 操作结果
     */
    Observable<Bean<String>> reportComic(String cid, String reason, int type);
}
