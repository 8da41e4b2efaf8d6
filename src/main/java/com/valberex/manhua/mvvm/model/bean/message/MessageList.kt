/*
 * A generic holder for one list of entries of any type T.
 */
package com.valberex.manhua.mvvm.model.bean.message

/**
 * list defaults to null, so readers must handle a missing list.
 */
data class MessageList<T>(
    var list: List<T>? = null,
)
