/*
 * Forwards a tapped ad to AdRouter, together with where it was shown and the comic id. A null ad
 * is ignored, and click makes exactly the same call.
 */
package ads

import app.util.nav.AdRouter
import com.valberex.manhua.mvvm.model.bean.AD

/** A tapped ad goes where it says (AdRouter.routeAd), tagged with where it was shown. */
object AdClickHandler {
    @JvmStatic
    fun handleClick(ad: AD?, location: String?, comicId: String?) {
        if (ad != null) AdRouter.INSTANCE.routeAd(ad, location, comicId)
    }

    /** handleClick under the other reader version's name. */
    @JvmStatic
    fun click(ad: AD?, location: String?, comicId: String?) = handleClick(ad, location, comicId)
}
