/*
 * Wraps a nullable list of Comic, which is null by default.
 */
package com.valberex.manhua.mvvm.model.bean

data class Page(
    var list: List<Comic>? = null,
)
