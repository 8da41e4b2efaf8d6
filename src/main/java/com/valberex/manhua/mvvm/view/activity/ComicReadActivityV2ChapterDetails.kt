/*
 * Waits until every preload job collected in the reader's `downloadScope` has finished, then loads
 * the reader's current chapter from page 0.
 */
package com.valberex.manhua.mvvm.view.activity

import com.melvitix.tools.bean.Bean

import kotlinx.coroutines.joinAll

class ComicReadActivityV2ChapterDetails(
    private val readActivity: ComicReadActivityV2,
    private val bean: Bean,
    private val list: List<*>
) {
    suspend fun run() {
        // 等待预加载任务全部结束后再加载章节
        readActivity.downloadScope.joinAll()
        readActivity.loadChapter(readActivity.chapterIndex, 0)
    }
}
