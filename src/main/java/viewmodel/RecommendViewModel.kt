/*
 * Defines deliver, the scheduling helper behind this package's requests, along with the home-tab
 * and see-more loaders built on it. A RecommendViewModel answers whatever view is attached: the
 * same result goes to a RecommendView as onSuccess or to a VipView as onRecommendLoaded, so one
 * class serves both the home tabs and the VIP tab.
 */
package viewmodel

import app.api.impl.HomeRepository
import base.ActivityAwareViewModel
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.model.bean.Recommend
import contract.RecommendPresenter
import contract.RecommendView
import contract.SeeMoreDataSource
import contract.SeeMoreView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vip.VipView
import vip.VipViewModel

/** Runs call on IO and hands its answer or failure to the attached screen on the main thread. */
internal fun <T : Any> Observable<T>.deliver(onResult: (T) -> Unit, onFailure: (Throwable) -> Unit = {}) {
    // The call runs on the IO scheduler, and both callbacks run on Android's main thread, so they
    // may touch views. A caller that passes no onFailure gets the empty default, which ignores
    // errors.
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onFailure)
}

/**
 * The home tabs' view model (also VipViewModelContract): home/recommend for a channel, answered to
 * the attached tab (RecommendView, or VipView for the VIP tab). getRecommend, loadRecommend and
 * load are the one call.
 */
open class RecommendViewModel : ActivityAwareViewModel(), RecommendPresenter, VipViewModel {
    /**
     * The view's type is checked when the answer arrives. A view of neither type gets nothing, and
     * a view of both types is treated as a RecommendView because that type is tested first.
     */
    fun getRecommend(plat: Int) = HomeRepository().getRecommends(plat).deliver({ bean: Bean<Recommend> ->
        when (val view = getView<Any?>()) {
            is RecommendView -> view.onSuccess(bean)
            is VipView -> view.onRecommendLoaded(bean)
        }
    }, { e ->
        when (val view = getView<Any?>()) {
            is RecommendView -> view.onError(e)
            is VipView -> view.onLoadError(e)
        }
    })

    /**
     * loadRecommend and load exist only to meet the two interfaces; both make the same request.
     */
    override fun loadRecommend(plat: Int) = getRecommend(plat)

    override fun load(plat: Int) = getRecommend(plat)
}

/** The VIP tab's name for RecommendViewModel. */
class VipViewModelContract : RecommendViewModel()

/** The see-more screen's view model: one page of a recommend section from home/recommend_list. */
class SeeMoreViewModel : ActivityAwareViewModel(), SeeMoreDataSource {
    /**
     * Every page asks for PAGE_SIZE comics, and page is passed through unchanged.
     */
    override fun loadComics(id: String, page: Int) = HomeRepository().getRecommendList(id, page, PAGE_SIZE)
        .deliver({ bean: Bean<List<BannerInfo>> -> getView<SeeMoreView?>()?.onListResult(bean) }, { e -> getView<SeeMoreView?>()?.onError(e) })

    companion object {
        const val PAGE_SIZE = 10
    }
}
