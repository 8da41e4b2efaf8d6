/*
 * Holds the normal task list; each Item carries an id and a complete_status.
 */
package com.valberex.manhua.mvvm.model.bean

data class Task(
    var normal: List<Item>? = null,
) {
    /**
     * complete_status 0 = not done yet.
     */
    data class Item(
        var id: String? = null,
        var complete_status: Int = 0,
    )
}
