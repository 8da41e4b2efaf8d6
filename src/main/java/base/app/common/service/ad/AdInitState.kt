/*
 * A process-wide ad initialization flag, false until set, and a privacy config that adds nothing
 * to its base.
 */
package base.app.common.service.ad

import com.bytedance.msdk.api.v2.GMPrivacyConfig

/** Set once GroMore has been initialized, so it is initialized once. */
object AdInitState {
    var initialized = false
}

/** The privacy settings App hands to GroMore. */
class PrivacyConfig : GMPrivacyConfig()
