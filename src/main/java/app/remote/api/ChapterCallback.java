/*
 * Listener for a chapter count, chapter details, action results and errors.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.melvitix.tools.bean.Bean;

public interface ChapterCallback {
    void onChapterCount(Bean<Integer> bean);
    /**
     * Has the same payload type as the next two methods, so only which method is called tells
     * these results apart.
     */
    void onChapterDetail(Bean<ChapterDetails> bean);
    void onChapterLoaded(Bean<ChapterDetails> bean);
    void onChapterNext(Bean<ChapterDetails> bean);
    void onChapterAction(Bean<Object> bean);
    void onError(Throwable e);
}
