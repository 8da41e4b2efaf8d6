/*
 * Refresh callback for the reader: kind 0 shows the voucher, kind 1 reloads the current chapter at
 * the current page, and other kinds throw.
 */
package com.valberex.manhua.mvvm.view.activity

class ComicReadActivityV2RefreshAction(private val kind: Int, private val readActivity: ComicReadActivityV2) : () -> Unit {
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                readActivity.showVoucher()
            }
            1 -> {
                readActivity.loadChapter(readActivity.chapterIndex, readActivity.pageIndex)
            }
            else -> throw NullPointerException()
        }
    }
}
