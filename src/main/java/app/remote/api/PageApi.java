package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Page;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 漫画 API
 */
public interface PageApi {

    /**
     * 获取章节图片 URL 列表
     */
    Observable<Bean<String>> getChapterUrl(String chapterId);

    /**
     * 获取第一页
     */
    Observable<Bean<String>> getPageUrl(String chapterId);

    /**
     * 获取图片 URL
     */
    Observable<Bean<String>> getImageUrl(String chapterId);

    /**
     * 获取分页
     */
    Observable<Bean<Page>> getPages(int page, int size);
}
