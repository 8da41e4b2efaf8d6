package com.valberex.manhua.mvvm.model.bean

/**
 * Decoded answer of v/comic/chapter_detail. status 1 marks a locked chapter.
 */
data class ChapterDetails(
    var chapterId: String? = null,
    var title: String? = null,
    var status: Int = 0,
    var vipComic: Int? = null,
    @get:JvmName("contentList")
    var content: MutableList<Content>? = null,
) {
    // Some callers read the list as getContent().
    fun getContent(): MutableList<Content>? = content

    /**
     * One page of a chapter. type 0 is an image page, 1 the ad page the reader appends.
     * id, title, position and count are filled in by the reader from the chapter.
     */
    data class Content(
        var url: String? = null,
        var width: Int = 0,
        var height: Int = 0,
        var position: Int = 0,
        var type: Int = 0,
        var id: String? = null,
        var title: String? = null,
        var count: Int = 0,
    )
}
