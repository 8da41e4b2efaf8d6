/*
 * Stand-in for the GroMore (ByteDance msdk) ad mediation SDK (not served by any registry): the
 * privacy settings base class that the app's base.app.common.service.ad.PrivacyConfig extends and
 * App.kt hands to GMAdConfig.Builder.setPrivacyConfig. The stand-in SDK collects nothing, so there
 * is nothing for a subclass to answer.
 */
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
}
