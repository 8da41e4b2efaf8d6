/*
 * Contracts between the reader screen and its view models. Each request interface starts one
 * endpoint call, and the reply comes back through the matching callback interface in a Bean rather
 * than as a return value. The chapter flow is the core: one chapter is loaded as the current one,
 * the next is appended, and the previous one is fetched ahead. Buying, ad unlocks, orders and task
 * rewards follow the same request-then-callback pattern and share no state.
 */
package contract

import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.AD
import com.valberex.manhua.mvvm.model.bean.Comic
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.valberex.manhua.mvvm.model.bean.FinishTaskBean
import com.valberex.manhua.mvvm.model.bean.PayItem
import com.valberex.manhua.mvvm.model.bean.PayResult
import com.valberex.manhua.mvvm.model.bean.Task
import com.valberex.manhua.mvvm.model.bean.UserInfo

// The reader's answers (ComicReadActivity implements them) and its requests (the viewmodel.* classes
// in ReaderViewModels.kt), each named by the endpoint it stands for.

/** ad(id): the floating ad. */
interface AdCallback {
    fun onAdsLoaded(bean: Bean<List<AD>>)
}

/** task/list and task/finishTask. */
interface TaskCallback {
    fun onTaskLoaded(bean: Bean<Task>)
    fun onTaskFinished(bean: Bean<FinishTaskBean>)
}

/** pay/orderStatus. */
interface PayResultCallback {
    fun onPayResult(bean: Bean<PayResult>)
}

/** v/comic/chapter_detail (current, next appended, previous prefetched), v/comic/chapter_list, comic/detail. */
interface ChapterDetailCallback {
    /**
     * Three methods serve the same chapter_detail endpoint, all with the same ChapterDetails type.
     * Keeping them apart is what lets the receiver tell the current chapter from the appended one
     * and the prefetched one.
     */
    fun onChapterLoaded(bean: Bean<ChapterDetails>)
    fun onChapterDetails(bean: Bean<ChapterDetails>)
    fun onPrefetchedChapter(bean: Bean<ChapterDetails>)
    /**
     * The chapter list arrives as a String, while the chapter pages and the comic arrive as typed
     * beans.
     */
    fun onChapterListLoaded(bean: Bean<String>)
    fun onComicLoaded(bean: Bean<Comic>)
    fun onError(e: Throwable)
}

/** order/desk: the encoded counters. */
interface CheckoutCallback {
    /**
     * The counters come as one encoded string, which the receiver has to decode before it can use
     * them.
     */
    fun onCheckoutCountersLoaded(bean: Bean<String>)
}

/** comic/chapter_buy (onPayDone), watch_ad_unlock_chapter (onAutoBuyToggled) and my/auto_buy (onActionResult). */
interface ChapterBuyCallback {
    fun onPayDone(bean: Bean<Any>)
    /**
     * Carries an Int result, while the other two answers in this interface carry untyped Any
     * results.
     */
    fun onAutoBuyToggled(bean: Bean<Int>)
    fun onActionResult(bean: Bean<Any>)
}

/** my/ref_user, and the answers of the comment bar that nothing sends. */
interface UserCallback {
    fun onUserInfoLoaded(bean: Bean<UserInfo>)
    fun onMessageReceived(bean: Bean<Any>)
    fun onTextLoaded(bean: Bean<String>)
}

/** order/pay (the encoded payload) and pay/list. */
interface PayOrderCallback {
    fun onPayOrderCreated(bean: Bean<String>)
    fun onPayItemsLoaded(bean: Bean<List<PayItem>>)
}

/** The chapter pages (v/comic/chapter_detail), buying a chapter and unlocking it by an ad. */
interface ChapterViewModel {
    /**
     * None of these calls returns a result; pages and purchases come back through
     * ChapterDetailCallback and ChapterBuyCallback.
     */
    fun loadCurrent(workId: String, chapterId: String)
    fun loadPrev(workId: String, chapterId: String)
    fun loadNext(workId: String, chapterId: String)
    fun buyChapter(workId: String, chapterId: String)
    /**
     * Unlike the other calls here, this one takes no workId, only the chapter id and an Int type.
     */
    fun unlockByAd(chapterId: String, type: Int)
}

/** comic/detail (loadChapterDetails) and v/comic/chapter_list. */
interface ChapterRepository {
    /**
     * Each call answers through a different method: loadChapterDetails gives a Comic to
     * onComicLoaded, and loadChapterList gives a String to onChapterListLoaded.
     */
    fun loadChapterDetails(comicId: String)
    fun loadChapterList(comicId: String)
}

/** pay/list (show), order/desk (loadCashierDesk), order/pay (createOrder). */
interface PayOrderPresenter {
    fun show(type: Int)
    fun loadCashierDesk()
    /**
     * comicId may be null here, while PayController.startAlipay requires it for the same order/pay
     * call.
     */
    fun createOrder(comicId: String?, payType: Int, id: String)
}

/** my/auto_buy ("0"/"1"). */
interface AutoBuyPresenter {
    fun setAutoBuy(autoBuy: String)
}

/** my/ref_user: the user again (score, VIP). */
interface VipPresenter {
    fun refresh()
}

/** ad(id). */
interface StatsPresenter {
    fun loadTask(id: String)
}

/** coupon/show(id): the coupon the reader floats. */
interface TaskPresenter {
    fun setPayType(id: Int)
}

/** task/finishTask. */
interface RewardPresenter {
    /**
     * The answer comes back as a FinishTaskBean through TaskCallback.onTaskFinished.
     */
    fun finishTask(taskId: String)
}
