/*
 * Holds the reader's chapter list and its current index. getIndex finds a chapter by id.
 */
package dialog

import com.valberex.manhua.mvvm.model.bean.ChapterList

/** The reader's place in the comic: its chapter list, and the index of the chapter being read. */
class ChapterTracker {
    var chapters: List<ChapterList>? = null
    var title: String? = null
    var isEnd: Int? = null
    /**
     * Starts at -1, the same value getIndex returns when there is no match.
     */
    var currentIndex = -1

    /** The index of the chapter with this id in the list, -1 when it is not there. */
    fun getIndex(chapterId: String?): Int = chapters?.indexOfFirst { it.chapter_id == chapterId } ?: -1
}
