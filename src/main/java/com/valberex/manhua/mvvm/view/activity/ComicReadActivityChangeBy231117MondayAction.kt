/*
 * Turns a mode into a no-argument action: 0 refreshes the activity, 1 reloads its chapter at
 * comicId and chapterIndex.
 */
package com.valberex.manhua.mvvm.view.activity

/**
 * 按 mode 执行刷新或重新加载章节。
 */
private class ComicReadActivityChangeBy231117MondayAction(
    private val mode: Int,
    private val activity: ComicReadActivityChangeBy231117Monday
) : () -> Unit {
    override fun invoke() {
        // Any other mode throws when invoked.
        when (mode) {
            0 -> activity.refresh()
            1 -> activity.loadChapter(activity.comicId, activity.chapterIndex)
            else -> throw NullPointerException()
        }
    }
}
