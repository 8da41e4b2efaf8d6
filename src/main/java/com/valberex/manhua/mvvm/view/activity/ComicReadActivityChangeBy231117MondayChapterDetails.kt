/*
 * Suspending callback that waits for every job returned by loadChapters and only then calls
 * showChapter for the activity's chapterIndex, so the chapter is shown after all loading
 * completes.
 */
package com.valberex.manhua.mvvm.view.activity

import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll

class ComicReadActivityChangeBy231117MondayChapterDetails(
    private val activity: ComicReadActivityChangeBy231117Monday,
    private val bean: Bean,
    private val list: List<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // wait for all chapter loading jobs before showing the current chapter
        activity.loadChapters().joinAll()
        activity.showChapter(activity.chapterIndex, 0)
    }
}
