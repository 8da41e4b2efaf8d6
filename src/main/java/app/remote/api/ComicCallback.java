/*
 * Listener for several comic results, each wrapped in Bean: a Comic, ChapterDetails, a
 * ComicDownloadBean and a plain String result.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.model.bean.download.ComicDownloadBean;
import com.melvitix.tools.bean.Bean;

public interface ComicCallback {
    void onComicLoaded(Bean<Comic> bean);
    void onChapterLoaded(Bean<ChapterDetails> bean);
    void onDownloadLoaded(Bean<ComicDownloadBean> bean);
    /**
     * Takes Bean<String>, the same type that ComicApi's getChapterList and getChapterDetail emit.
     */
    void onStringResult(Bean<String> bean);
    void onError(Throwable e);
}
