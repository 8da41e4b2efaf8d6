/*
 * Hands an event's parameter JSONObject to Analytics.attach and returns that call's result.
 */
package com.toolkit.core.report

import analytics.Analytics
import org.json.JSONObject

/** The other version's common-parameters step of an analytics event: Analytics.attach. */
object ReportLog {
    @JvmStatic
    fun report(params: JSONObject) = Analytics.attach(params)
}
