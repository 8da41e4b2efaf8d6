/*
 * Keeps decoded chapter answers in a plain map keyed by work and chapter id. The map is emptied on
 * every user change through an observer that is never removed, so it lasts as long as the process.
 */
package app.module.comic.cache

import base.app.common.config.AppConfig
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.ChapterDetails

/** The reader's chapter cache ("workId|chapterId" -> the decoded chapter_detail answer) and its request kind. */
object LoadType {
    /** chapter_detail's hide: 0, a normal read (1 hides it from the server's history). */
    const val CHAPTER_DETAIL = 0

    /** Holds what the current user may read, so it is emptied whenever the user changes. */
    @JvmField
    val chapterCache: MutableMap<String, Bean<ChapterDetails>> = HashMap()

    init {
        AppConfig.userLiveData.observeForever { chapterCache.clear() }
    }
}
