/*
 * Holds the reader screen's small view models. Most are a thin bridge from a contract method to
 * one API call, and each answer goes to a callback looked up on the attached view when the answer
 * arrives. ChapterViewModelImpl is the exception: in attach it wires a separate reader model to
 * ComicRepository and to the screen, so it must be attached to a ComponentActivity before any load
 * call. Several models here pass an empty failure handler, so their errors reach no screen.
 */
package viewmodel

import androidx.activity.ComponentActivity
import app.api.impl.AccountApi
import app.api.impl.ComicRepository
import app.api.impl.PayApi
import app.api.impl.PopupRepository
import app.api.impl.TaskApi
import app.api.impl.VoucherApi
import app.module.comic.read.contract.ComicReadView
import app.module.comic.read.contract.ComicService
import base.ActivityAwareViewModel
import base.app.common.config.AppConfig
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import com.valberex.manhua.mvvm.viewmode.ComicReadViewModelChangeBy231117MondayImpl
import contract.AdCallback
import contract.AutoBuyPresenter
import contract.ChapterBuyCallback
import contract.ChapterDetailCallback
import contract.ChapterRepository
import contract.ChapterViewModel
import contract.CheckoutCallback
import contract.CouponCallback
import contract.PayOrderCallback
import contract.PayOrderPresenter
import contract.RewardPresenter
import contract.StatsPresenter
import contract.TaskCallback
import contract.TaskPresenter
import contract.UserCallback
import contract.VipPresenter
import util.ToastUtils

// The reader's view models (ComicReadActivity creates them): each request goes to its endpoint's
// repository in app/api/impl and its answer to the attached screen, on the main thread.

/**
 * The chapter pages, through the reader view model of the other version
 * (ComicReadViewModelChangeBy231117MondayImpl: chapter_detail with its cache, watch_ad_unlock_chapter):
 * its answers go to the screen as onChapterLoaded / onPrefetchedChapter (previous) / onChapterDetails
 * (next); a chapter bought (comic/chapter_buy) or unlocked by an ad goes as onPayDone / onAutoBuyToggled.
 */
class ChapterViewModelImpl : ActivityAwareViewModel(), ChapterViewModel {
    /**
     * Created on first use; the same repository serves the wrapped reader's service and
     * buyChapter.
     */
    private val comics by lazy { ComicRepository() }
    private val reader = ComicReadViewModelChangeBy231117MondayImpl()
    /**
     * Getters, so each answer is routed to the view attached at that moment, read as the callback
     * type that answer needs.
     */
    private val chapters get() = getView<ChapterDetailCallback?>()
    private val purchases get() = getView<ChapterBuyCallback?>()

    override fun attach(view: Any?) {
        super.attach(view)
        // attach needs a ComponentActivity; any other view makes this cast throw. The activity
        // serves as both the reader's context and its lifecycle owner.
        val screen = view as ComponentActivity
        reader.context = screen
        reader.lifecycleOwner = screen
        // The reader's data source: its ad unlocks and chapter-detail requests go through this
        // model's repository.
        reader.model = object : ComicService {
            override fun watchAdUnlockChapter(chapter_id: String, index: Int) = comics.unlockChapter(chapter_id, index)
            override fun fetchChapterDetails(work_id: String, chapter_id: String, hide: Int) = comics.getChapterDetail(work_id, chapter_id, hide)
        }
        // The reader reports through this adapter, which maps each result to the screen's
        // callbacks; with no screen attached, each call yields Unit and the result is dropped.
        reader.view = object : ComicReadView {
            override fun onDetails(bean: Bean<ChapterDetails>) = chapters?.onChapterLoaded(bean) ?: Unit
            override fun onPrev(bean: Bean<ChapterDetails>) = chapters?.onPrefetchedChapter(bean) ?: Unit
            override fun onNext(bean: Bean<ChapterDetails>) = chapters?.onChapterDetails(bean) ?: Unit
            // Both purchase results first toast a non-200 answer, then still forward the bean, so
            // the screen also sees refusals.
            override fun onCommonResult(bean: Bean<Any>) = told(bean).let { purchases?.onPayDone(bean) ?: Unit }
            override fun onWatchAdUnlock(bean: Bean<Int>) = told(bean).let { purchases?.onAutoBuyToggled(bean) ?: Unit }
            override fun onError(e: Throwable) = chapters?.onError(e) ?: Unit
        }
        // Observing starts only after the reader has its context, lifecycle owner, service and
        // view.
        reader.observeLiveData()
    }

    /** A refusal (gold short, no more ad unlocks today...) is told to the user. */
    private fun told(bean: Bean<*>) {
        // For example, a code of 402 shows bean.msg as a toast; a code of 200 shows nothing.
        if (bean.code != 200) ToastUtils.show(bean.msg)
    }

    override fun loadCurrent(workId: String, chapterId: String) = reader.getChapterDetails(workId, chapterId)

    override fun loadPrev(workId: String, chapterId: String) = reader.getPrev(workId, chapterId)

    override fun loadNext(workId: String, chapterId: String) = reader.getNext(workId, chapterId)

    override fun buyChapter(workId: String, chapterId: String) {
        // The answer is handed to the reader's commonResult rather than straight to the screen;
        // deliver runs this on the main thread. A failure goes directly to the chapter callback's
        // onError.
        comics.api.buyChapter(workId, chapterId).deliver({ reader.commonResult.value = it }, { chapters?.onError(it) })
    }

    override fun unlockByAd(chapterId: String, type: Int) = reader.watchAdUnlockChapter(chapterId, type)

    override fun onCleared() {
        // Drops the reader's references to the activity, so the reader does not keep holding it
        // after this model is cleared.
        reader.view = null
        reader.context = null
        reader.lifecycleOwner = null
        super.onCleared()
    }
}

/** comic/detail and v/comic/chapter_list. */
class ComicViewModel : ActivityAwareViewModel(), ChapterRepository {
    private val comics by lazy { ComicRepository() }
    private val screen get() = getView<ChapterDetailCallback?>()

    /**
     * Both loads answer the same ChapterDetailCallback, and failures go to its onError.
     */
    override fun loadChapterDetails(comicId: String) {
        comics.getComicDetail(comicId).deliver({ screen?.onComicLoaded(it) }, { screen?.onError(it) })
    }

    override fun loadChapterList(comicId: String) {
        comics.getChapterList(comicId).deliver({ screen?.onChapterListLoaded(it) }, { screen?.onError(it) })
    }
}

/** The reader's pay dialog and cashier: pay/list, order/desk for the plan picked in the dialog, order/pay. */
class PayOrderViewModel : ActivityAwareViewModel(), PayOrderPresenter {
    private val pay by lazy { PayApi() }

    /** The plan (PayItem id) picked in the pay dialog; the cashier's counters are asked for it. */
    var planId: String? = null

    /**
     * show and createOrder answer the view as a PayOrderCallback; loadCashierDesk answers it as a
     * CheckoutCallback.
     */
    override fun show(type: Int) {
        pay.getPayItems(type).deliver({ getView<PayOrderCallback?>()?.onPayItemsLoaded(it) }, { failed(it) })
    }

    override fun loadCashierDesk() {
        // planId must be set before this call; if it is left null, null is sent as the plan.
        pay.getPayUrl(planId).deliver({ getView<CheckoutCallback?>()?.onCheckoutCountersLoaded(it) }, { failed(it) })
    }

    override fun createOrder(comicId: String?, payType: Int, id: String) {
        pay.createOrder(comicId, payType, id).deliver({ getView<PayOrderCallback?>()?.onPayOrderCreated(it) }, { failed(it) })
    }

    /**
     * Every failure of this model goes to the view as a ChapterDetailCallback, whichever call
     * failed.
     */
    private fun failed(e: Throwable) = getView<ChapterDetailCallback?>()?.onError(e)
}

/** my/auto_buy. */
class ContentViewModel : ActivityAwareViewModel(), AutoBuyPresenter {
    override fun setAutoBuy(autoBuy: String) {
        // autoBuy is sent as a string; in the tests the server answers "1" and refuses a value
        // such as "yes" with 400. A failure is dropped.
        TaskApi().setAutoBuy(autoBuy).deliver({ getView<ChapterBuyCallback?>()?.onActionResult(it) }, {})
    }
}

/** my/ref_user: a 200 answer becomes the current user (score and VIP state after a purchase). */
class VipViewModel : ActivityAwareViewModel(), VipPresenter {
    override fun refresh() {
        // With no signed-in user there is nothing to refresh, so no request is sent.
        if (AppConfig.userInfo == null) return
        AccountApi().getCurrentUser().deliver({
            // A non-200 answer or empty data leaves the stored user unchanged, but the answer
            // still goes to the screen; a failure is dropped.
            if (it.code == 200 && it.data != null) AppConfig.userInfo = it.data
            getView<UserCallback?>()?.onUserInfoLoaded(it)
        }, {})
    }
}

/** ad(id): the floating ad's list. */
class StatsViewModel : ActivityAwareViewModel(), StatsPresenter {
    override fun loadTask(id: String) {
        // The id is passed as it is; in the tests an id with no ads gives an empty list rather
        // than an error.
        PopupRepository().getAds(id).deliver({ getView<AdCallback?>()?.onAdsLoaded(it) }, {})
    }
}

/** coupon/show(id): the coupon the reader floats, as a CouponInfo (status 1 when there is one). */
class TaskViewModel : ActivityAwareViewModel(), TaskPresenter {
    override fun setPayType(id: Int) {
        // Unlike LoadingViewModel.back, the coupon here is the answer's data itself, not
        // data.coupon. The same type rule applies: type 1 gives couponType 1, while type 3 gives
        // 0. A failure is dropped.
        VoucherApi().getVoucherDetail(id).deliver({
            val coupon = it.data
            val info = if (it.code == 200 && coupon != null) CouponInfo(1, if (coupon.type == 1) 1 else 0, coupon) else null
            getView<CouponCallback?>()?.onCouponStatus(Bean(it.code, it.msg, info))
        }, {})
    }
}

/** task/finishTask. */
class RewardViewModel : ActivityAwareViewModel(), RewardPresenter {
    override fun finishTask(taskId: String) {
        // Only answers reach TaskCallback.onTaskFinished; failures are dropped.
        TaskApi().finishTask(taskId).deliver({ getView<TaskCallback?>()?.onTaskFinished(it) }, {})
    }
}
