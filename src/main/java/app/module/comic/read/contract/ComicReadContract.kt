/*
 * Describes the reader's three sides: the view model's requests, the view it answers, and the
 * service it calls. The requests return nothing and answer through ComicReadView, while the
 * service returns observables. fetchChapterDetails yields Bean<String>, encoded text, unlike the
 * ChapterDetails that the view's methods take.
 */
package app.module.comic.read.contract

import app.common.mvvm.base.ObserverBinder
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import io.reactivex.Observable

/** The reader view model's requests (ComicReadViewModelChangeBy231117MondayImpl). */
interface ComicReadContract {
    fun watchAdUnlockChapter(chapter_id: String, index: Int)
    fun getPrev(work_id: String, chapter_id: String)
    fun getNext(work_id: String, chapter_id: String)
    fun getChapterDetails(work_id: String, chapter_id: String)
    fun observeLiveData(): ObserverBinder
}

/** Where the reader view model's answers go. */
interface ComicReadView {
    fun onDetails(bean: Bean<ChapterDetails>)
    fun onPrev(bean: Bean<ChapterDetails>)
    fun onNext(bean: Bean<ChapterDetails>)
    fun onCommonResult(bean: Bean<Any>)
    fun onWatchAdUnlock(bean: Bean<Int>)
    fun onError(e: Throwable)
}

/** The reader view model's data source: watch_ad_unlock_chapter and v/comic/chapter_detail (encoded). */
interface ComicService {
    fun watchAdUnlockChapter(chapter_id: String, index: Int): Observable<Bean<Int>>
    fun fetchChapterDetails(work_id: String, chapter_id: String, hide: Int): Observable<Bean<String>>
}
