/*
 * One purchasable item with id, title and price, plus a nested StoryExt holding only an id.
 */
package com.valberex.manhua.mvvm.model.bean

data class PayItem(
    var id: String? = null,
    var story_ext: StoryExt? = null,
    var title: String? = null,
    var price: String? = null,
) {
    data class StoryExt(
        var id: String? = null,
    )
}
