/*
 * Uses one shared Gson in both directions. The two params functions make the same call to
 * Analytics.attach under two names.
 */
package app.common.mvvm.json

import analytics.Analytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/** The reader view model's JSON helpers: Gson copies and parses, and the analytics common parameters. */
object ComicTitles {
    private val gson = Gson()

    /** A deep copy of src through JSON, as the type token says (null when src is null). */
    @JvmStatic
    fun <T> clone(src: Any?, token: TypeToken<T>): T? = src?.let { gson.fromJson<T>(gson.toJson(it), token.type) }

    /** json parsed as cls; null for null or unreadable text. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = try {
        // Gson gives null for null json; malformed text throws and is also turned into null, so
        // callers cannot tell the two cases apart.
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun appendCommonParams(params: JSONObject) = Analytics.attach(params)

    @JvmStatic
    fun addParams(params: JSONObject) = Analytics.attach(params)
}
