/*
 * Two named entry points, one of them static for Java callers, that both hand a banner unchanged
 * to AdRouter.INSTANCE.handleBanner.
 */
package router

import app.util.nav.AdRouter
import com.valberex.manhua.mvvm.model.bean.BannerInfo

/** AdRouter.handleBanner under the hot tab's name. */
object BannerJumper {
    @JvmStatic
    fun jump(banner: BannerInfo) = AdRouter.INSTANCE.handleBanner(banner)
}

/** AdRouter.handleBanner under the see-more screen's name. */
object ComicRouter {
    fun openComic(banner: BannerInfo) = AdRouter.INSTANCE.handleBanner(banner)
}
