/*
 * Serializes any list with a new Gson; a null list becomes the text "null".
 */
package app.base.lib.util

import com.google.gson.Gson

/** The free tab's cache writer: a list as Gson JSON, which the cache is read back from. */
object ComicTitles {
    @JvmStatic
    fun joinTitles(list: List<*>?): String? = Gson().toJson(list)
}
