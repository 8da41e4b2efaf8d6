/*
 * One comic: id, title, vThumb, isEnd, author and desc, each with a default.
 */
package com.valberex.manhua.mvvm.model.bean

data class Comic(
    var id: String? = null,
    var title: String? = null,
    var vThumb: String? = null,
    var isEnd: Int = 0,
    var author: String? = null,
    var desc: String? = null,
)
