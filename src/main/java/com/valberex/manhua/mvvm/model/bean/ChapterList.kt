package com.valberex.manhua.mvvm.model.bean

/**
 * One entry of the decoded v/comic/chapter_list. status 1 = locked, is_buy 1 = bought,
 * price in gold (compared with UserInfo.score).
 */
data class ChapterList(
    var work_id: String? = null,
    var chapter_id: String? = null,
    var status: Int = 0,
    var is_buy: Int = 0,
    var price: Int = 0,
    var title: String? = null,
)
