/*
 * Sends events through tracker. Params reach attach either directly or by assigning data, which
 * keeps the last object and runs attach on it when it is not null.
 */
package analytics

import org.json.JSONObject

/**
 * The app's analytics: events go to AppLog (b.d.a.a.a, a stand-in that keeps nothing). attach is
 * the step that adds the app's common parameters to an event's params; no common parameter is
 * known here, so params go as given.
 */
object Analytics {
    @JvmField
    val tracker = Tracker()

    class Tracker {
        fun track(event: String, params: JSONObject) = b.d.a.a.a.onEventV3(event, params)
    }

    @JvmStatic
    fun attach(params: JSONObject) = Unit

    /** attach as a property (the other reader version's Analytics.data = params). */
    @JvmStatic
    var data: JSONObject? = null
        set(value) {
            field = value
            value?.let(::attach)
        }
}
