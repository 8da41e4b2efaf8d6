/*
 * Answers the signed-in user's VIP and ad questions by delegating to VipChecks, and ends the
 * session by clearing the stored user. Every member is static, so Java callers need no instance.
 */
package vip

import app.util.nav.VipChecks
import base.app.common.config.AppConfig

/** The current user's VIP state, by VipChecks' rule (also imported as user.VipManager). */
object VipManager {
    /** A member: isvip 2, 3, 4, 5, 7 or 10. */
    @JvmStatic
    fun isVip(): Boolean = VipChecks.isAnyVip()

    /** Ads are shown to anyone who is not a member. */
    @JvmStatic
    fun isAdEnabled(): Boolean = VipChecks.isNotVipTier()

    /** Forgets the user and with it the VIP state (the account is gone). */
    @JvmStatic
    fun clear() {
        AppConfig.userInfo = null
    }
}
