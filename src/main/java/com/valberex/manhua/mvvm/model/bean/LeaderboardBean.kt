package com.valberex.manhua.mvvm.model.bean

/**
 * One ranking tab of home/ranking_type. isCheck is local selection state.
 */
data class LeaderboardBean(
    var typeId: Int = 0,
    var title: String? = null,
    var titleImg: String? = null,
    var isCheck: Boolean = false,
)
