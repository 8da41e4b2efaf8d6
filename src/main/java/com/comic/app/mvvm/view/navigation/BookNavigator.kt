/*
 * Forwards a tapped book to AdRouter.INSTANCE.handleBanner and returns whatever that call returns.
 */
package com.comic.app.mvvm.view.navigation

import app.util.nav.AdRouter
import com.valberex.manhua.mvvm.model.bean.BannerInfo

/** AdRouter.handleBanner under the leaderboard's name. */
object BookNavigator {
    fun openBook(banner: BannerInfo) = AdRouter.INSTANCE.handleBanner(banner)
}
