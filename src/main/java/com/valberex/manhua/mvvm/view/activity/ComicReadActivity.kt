/*
 * Runs the comic reader: it works out which comic and chapter to show from the launch extras or
 * the saved reading record, then shows chapter pages in one vertical RecyclerView. Locked chapters
 * are handled through a coin purchase, VIP checkout or a reward ad. Loaded chapters form one
 * continuous list: a fresh load replaces everything, a following chapter is appended and a
 * previous one is prepended. chapterOffsets and chapterItems are kept in step so that each chapter
 * id maps to its start position and its pages. Scrolling calls showContent, which updates the seek
 * bar, the current chapter and the reading record, and preloads neighbours when the visible
 * chapter changes. A locked chapter is stored as pendingChapter together with loadDirection, and
 * onBuySuccess reloads it in that direction once a purchase or unlock is reported.
 */
package com.valberex.manhua.mvvm.view.activity

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingActivity
import base.createViewModel
import app.base.mvvm.helper.Navigator
import app.common.android.bundle.BundleFactory
import base.BaseItem
import base.BottomDialog
import org.greenrobot.eventbus.EventBus as MessageBus
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.AD
import com.valberex.manhua.mvvm.model.bean.AdDisplay
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.valberex.manhua.mvvm.model.bean.CheckoutCounter
import com.valberex.manhua.mvvm.model.bean.Comic
import com.valberex.manhua.mvvm.model.bean.CouponInfo
import com.valberex.manhua.mvvm.model.bean.FinishTaskBean
import com.valberex.manhua.mvvm.model.bean.PayItem
import com.valberex.manhua.mvvm.model.bean.PayResult
import com.valberex.manhua.mvvm.model.bean.Task
import com.valberex.manhua.mvvm.model.bean.UserInfo
import com.valberex.manhua.mvvm.view.utils.PayUtils
import com.valberex.manhua.mvvm.view.widget.AgileSeekBar
import com.valberex.manhua.mvvm.view.widget.DragFloatActionView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.widget.nestedscrolling.SpringLayout
import base.app.common.config.AppConfig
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
import contract.PayResultCallback
import contract.RewardPresenter
import contract.StatsPresenter
import contract.TaskCallback
import contract.TaskPresenter
import contract.UserCallback
import contract.VipPresenter
import com.valberex.manhua.mvvm.room.ComicDataBase as AppDatabase
import database.ChapterDetailsRecord
import databinding.ActivityComicReadBinding
import databinding.DialogAdUnlockBinding
import databinding.DialogVipMessageBinding as DialogPaySuccessBinding
import dialog.ChapterTracker
import dialog.CheckoutDialog
import dialog.PayDataHolder
import event.MessageEvent as BusEvent
import popup.DialogFactory.createDialog
import util.ToastUtils.show as toast
import app.base.core.lib.tools.utils.StringUtils as Base64Util
import helper.showTouristDialog
import item.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.contract.ActivityResultContracts
import stack.ActivityStack
import org.json.JSONObject
import vip.VipManager
import util.loginCallback
import util.ToastUtils.show as showToast
import util.startLogin
import viewmodel.ChapterViewModelImpl
import viewmodel.ComicViewModel
import viewmodel.ContentViewModel
import viewmodel.PayOrderViewModel
import viewmodel.PayViewModel
import viewmodel.RewardViewModel
import viewmodel.StatsViewModel
import viewmodel.TaskViewModel
import viewmodel.VipViewModel

/**
 * Implements the callback interfaces itself, so the view models' replies arrive in the on...
 * methods below; several of those have empty bodies and do nothing.
 */
class ComicReadActivity : BaseBindingActivity<ActivityComicReadBinding>(), AdCallback, TaskCallback,
    PayResultCallback, ChapterDetailCallback, CheckoutCallback, CouponCallback,
    ChapterBuyCallback, UserCallback, PayOrderCallback {

    private val bindingLazy = viewBinding(ActivityComicReadBinding::inflate)
    override fun getBinding(): ActivityComicReadBinding = bindingLazy.value
    /**
     * Each presenter is created on first use through createViewModel and typed by the interface
     * this screen calls.
     */
    private val chapterViewModel: ChapterViewModel by lazy { createViewModel<ChapterViewModelImpl>() }
    private val payViewModel: PayViewModel by lazy { createViewModel<PayViewModel>() }
    private val payDialog: PayOrderPresenter by lazy { createViewModel<PayOrderViewModel>() }
    private val contentViewModel: AutoBuyPresenter by lazy { createViewModel<ContentViewModel>() }
    private val vipViewModel: VipPresenter by lazy { createViewModel<VipViewModel>() }
    private val chapterRepository: ChapterRepository by lazy { createViewModel<ComicViewModel>() }
    private val statsViewModel: StatsPresenter by lazy { createViewModel<StatsViewModel>() }
    private val taskViewModel: TaskPresenter by lazy { createViewModel<TaskViewModel>() }
    private val rewardViewModel: RewardPresenter by lazy { createViewModel<RewardViewModel>() }
    /**
     * The adapter, tracker, pay holder, dialogs and pay helper are built lazily from this activity
     * and reused for every chapter and every payment.
     */
    private val chapterAdapter: ChapterAdapter by lazy {
        ChapterAdapter(activity)
    }
    private val chapterTracker by lazy {
        ChapterTracker()
    }
    private val payDataHolder by lazy {
        PayDataHolder()
    }
    private val checkoutDialog by lazy {
        CheckoutDialog(activity)
    }
    private val payUtils by lazy {
        PayUtils(activity)
    }
    private val paySuccessDialog: BottomDialog by lazy {
        createDialog(DialogPaySuccessBinding::inflate)
    }
    /**
     * Shared by the RecyclerView, the resume jump and the seek bar jump, so every scroll target is
     * an adapter position across all loaded chapters.
     */
    private val layoutManager = LinearLayoutManager(activity)
    /**
     * Holds the pages of each loaded chapter, keyed by chapter id in insertion order; it is
     * cleared together with chapterOffsets when a chapter is loaded afresh.
     */
    private val chapterItems = LinkedHashMap<String?, List<BaseItem<*, *>>>()
    /**
     * Set to false in onPause and back to true in onResume.
     */
    private var isResumed = true
    /**
     * Read from the "comicId" extra and parsed with toInt for the reading record, giving 0 when it
     * is null.
     */
    var comicId: String? = null
    private var chapterId: String? = null
    private var comic: Comic? = null
    private var chapters: List<ChapterList>? = null
    private var canLoad = true
    private var loadDirection = 0
    /**
     * Pay method picked in the checkout dialog; onPayOrderCreated reads it to choose the payment
     * route.
     */
    private var payType = 0
    /**
     * Chapter of the first visible page, set by showContent and onChapterSelected; onChapterLoaded
     * checks its purchase state.
     */
    private var currentChapter: ChapterList? = null
    /**
     * Reading record for this comic, loaded in init and rewritten by showContent on each chapter
     * change.
     */
    private var readRecord: ChapterDetailsRecord? = null
    /**
     * Content of the first visible page; its id identifies the current chapter for the tracker,
     * the prev/next lookups and the seek bar jump.
     */
    private var currentContent: ChapterDetails.Content? = null
    private var userInfo: UserInfo? = null

    // Adapter position at which each loaded chapter starts
    private var chapterOffsets = LinkedHashMap<String?, Int>()
    /**
     * Last seek bar progress, a page index within the current chapter.
     */
    private var scrollOffset = 0
    /**
     * Mirrors the user's auto_buy flag; the pay holder toggle changes it, and onBuyClick sends it
     * to the server when it differs from the stored setting.
     */
    private var autoBuy = 0
    /**
     * Locked chapter waiting for a purchase or an ad unlock; onBuySuccess, unlockByAd and the
     * reward result all read it.
     */
    private var pendingChapter: ChapterList? = null
    /**
     * When false, the next onScrolled call skips showContent and then sets the flag back to true.
     */
    private var skipScroll = true
    private var originalText: String? = null
    /**
     * Id of the chapter last handled by showContent; a different id triggers preloading and the
     * record save.
     */
    private var lastContentId: String? = ""
    private var pageIndex = 0
    private var isPending = false
    private var isRefreshing = false
    private var isLoadingMore = false
    private var fadeTransition = false

    /** The page to go back to when the chapter was taken from the reading record. */
    private var resumePosition: Int? = null

    /** The slot the floating ad was shown in: this comic. */
    val floatingAdSlot: String? get() = comicId

    /** The reward ad screen; the reward it reports unlocks the pending chapter through the server. */
    private var adUnlockType = 1
    /**
     * Registered as a field initialiser, before the activity starts, as the result API requires.
     * Only RESULT_OK with a pending chapter leads to the unlock request, using the type that
     * unlockByAd stored.
     */
    private val rewardAd = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val chapterId = pendingChapter?.chapter_id
        if (it.resultCode == RESULT_OK && chapterId != null) chapterViewModel.unlockByAd(chapterId, adUnlockType)
    }

    /**
     * Sets up the session: the user observer, the launch extras and the task loads, then the
     * reading record lookup on the IO dispatcher, whose result decides on the main thread whether
     * the chapter list must be fetched first.
     */
    override fun init() {
        // Any other reader instance in the stack is finished, so opening a comic closes the reader
        // already open.
        ActivityStack.activities.forEach {
            if (it != this && it.javaClass == ComicReadActivity::class.java) {
                it.finish()
            }
        }
        // Keeps userInfo and autoBuy current; a null user resets autoBuy to 0.
        AppConfig.userLiveData.observe(this) {
            userInfo = it
            autoBuy = it?.auto_buy ?: 0
        }
        val extras = intent.extras
        if (extras != null) {
            comicId = extras.getString("comicId")
            chapterId = extras.getString("chapterId")
            val params = JSONObject()
            // The one-entry map becomes the analytics properties; comicId.toString() yields the
            // text "null" when the id is absent.
            for ((key, value) in mapOf("readId" to comicId.toString())) {
                params.put(key, value)
            }
            Analytics.attach(params)
            Analytics.tracker.track("TestPageShow", params)
            // A comic passed as JSON is parsed directly, and a parse failure leaves comic null;
            // without the JSON, the details are requested from chapterRepository instead.
            val comicJson = extras.getString("comic")
            if (comicJson != null) {
                comic = try {
                    Gson().fromJson<Comic>(comicJson, ComicReadActivityV2ComicType().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                chapterRepository.loadChapterDetails(comicId.toString())
            }
            // A chapter list handed over through AppConfig is taken once and then cleared, so a
            // later reader does not pick it up again.
            val cachedChapters = AppConfig.chapters
            if (cachedChapters != null) {
                chapters = cachedChapters
                AppConfig.chapters = null
            }
        }
        statsViewModel.loadTask("17")
        taskViewModel.setPayType(2)
        // When no record is found, an empty one for this comic takes its place, so showContent has
        // a record to fill in.
        lifecycleScope.launch(Dispatchers.IO) {
            readRecord = AppDatabase.getInstance().comicDao()
                .queryRecord(AppConfig.comicSource, comicId?.toInt() ?: 0)
            if (readRecord == null) {
                readRecord = ChapterDetailsRecord(
                    comicId?.toInt() ?: 0, null, null, null, null, null, null, null, null
                )
            }
            // Changes back to the main thread before chapterId is touched and loads start, so
            // views and view models are used from the main thread.
            withContext(Dispatchers.Main) {
                // A chapter id from the extras wins; only without one does the record supply both
                // the chapter and the page to resume at.
                if (chapterId == null) {
                    chapterId = readRecord?.chapterId
                    resumePosition = readRecord?.position
                }
                // Without the chapter list, it is fetched first (once). onChapterListLoaded then
                // picks the chapter at DEFAULT_POSITION when there is no id, and calls loadChapters.
                if (chapters == null && !comicId.isNullOrEmpty()) {
                    chapterRepository.loadChapterList(comicId!!)
                } else {
                    loadChapters()
                }
            }
        }
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ChapterChecker(this@ComicReadActivity).check()
        }
    }

    /**
     * Reads "fade" before super.onCreate, so the zoom transition is set before the base creation
     * runs; finish plays the same animation pair on exit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            fadeTransition = intent.extras!!.getBoolean("fade")
        }
        if (fadeTransition) {
            overridePendingTransition(R.anim.anim_end_zoom_in, R.anim.anim_end_zoom_out)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun finish() {
        super.finish()
        if (fadeTransition) {
            overridePendingTransition(R.anim.anim_end_zoom_in, R.anim.anim_end_zoom_out)
        }
    }

    /**
     * The index comes from the tracker's lookup of the visible page's chapter id; any index
     * outside 1..size gives null, so the first chapter has no previous one.
     */
    private fun getPrevChapter(): ChapterList? {
        val list = chapters
        if (list != null) {
            val i = getCurrentIndex()
            if (getCurrentIndex() in 1..list.size) {
                return list[i - 1]
            }
        }
        return null
    }

    /**
     * Returns a chapter only when the index is at least 0 and below the last index: with 5
     * chapters, index 3 gives chapter 4 and index 4 gives null.
     */
    private fun getNextChapter(): ChapterList? {
        val list = chapters
        if (list != null) {
            val i = getCurrentIndex()
            if (i in 0 until list.size - 1) {
                return list[i + 1]
            }
        }
        return null
    }

    private fun getCurrentIndex(): Int {
        return chapterTracker.getIndex(currentContent?.id)
    }

    /**
     * Does nothing until both ids are known. Otherwise it gives the tracker the chapter list,
     * title and end flag, requests the current chapter and attaches the adapter and layout
     * manager. Setting itemAnimator to null makes bulk insertions appear without animation.
     */
    private fun loadChapters() {
        if (comicId.isNullOrEmpty() || chapterId.isNullOrEmpty()) {
            return
        }
        val tracker = chapterTracker
        tracker.chapters = chapters
        tracker.title = comic?.title
        tracker.isEnd = comic?.isEnd
        chapterViewModel.loadCurrent(comicId!!, chapterId!!)
        binding.recyclerView.adapter = chapterAdapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Load direction 0 means a later successful purchase reloads this chapter as the current one.
     * A locked chapter is not loaded here; checkChapterAccess starts the login, buy or pay flow
     * instead.
     */
    fun onChapterSelected(chapter: ChapterList?) {
        loadDirection = 0
        if (chapter != null && checkChapterAccess(chapter)) {
            if (chapter.status == 1) {
                chapter.is_buy
            }
            currentChapter = chapter
            chapterTracker.currentIndex = getCurrentIndex()
            chapterViewModel.loadCurrent(chapter.work_id!!, chapter.chapter_id!!)
        }
    }

    /**
     * Returns true only when the chapter can be loaded now; every false path starts a flow
     * instead. With no user it shows a login prompt. With auto-buy on and enough score it buys at
     * once; otherwise it opens the pay dialog. Example: auto_buy 1, score 30 and price 50 open the
     * pay dialog, while score 60 buys directly.
     */
    private fun checkChapterAccess(chapter: ChapterList): Boolean {
        if (isChapterAccessible(chapter)) {
            return true
        }
        if (userInfo == null) {
            val dialog = createDialog(ComicReadDialogInflater)
            dialog.onBind = LoginPromptBinder(dialog, this)
            dialog.show(supportFragmentManager)
        } else {
            if (VipManager.isVip()) {
                return true
            }
            pendingChapter = chapter
            if (userInfo?.auto_buy == 1) {
                if (userInfo?.score!! < pendingChapter?.price!!) {
                    payDialog.show(2)
                } else {
                    chapterViewModel.buyChapter(pendingChapter?.work_id!!, pendingChapter?.chapter_id!!)
                }
            } else {
                payDialog.show(2)
            }
        }
        return false
    }

    /**
     * Only status 1 marks a locked chapter; null or any other status counts as free. A locked
     * chapter is open to a logged-in VIP or when is_buy is 1, and never to a logged-out user.
     */
    private fun isChapterAccessible(chapter: ChapterList?): Boolean {
        if (chapter == null || chapter.status != 1) {
            return true
        } else {
            if (userInfo != null) {
                return if (VipManager.isVip()) {
                    true
                } else {
                    chapter.is_buy == 1
                }
            }
            return false
        }
    }

    /**
     * Acts only on code 200 with orderStatus 1: it refreshes VIP state, resets the pay type, logs
     * the success event and shows the success dialog. Any other result is ignored here.
     */
    override fun onPayResult(bean: Bean<PayResult>) {
        if (bean.code == 200) {
            if (bean.data?.orderStatus == 1) {
                vipViewModel.refresh()
                taskViewModel.setPayType(2)
                val params = JSONObject()
                for ((key, value) in mapOf("payLocation" to "lockVipPop")) {
                    params.put(key, value)
                }
                Analytics.attach(params)
                Analytics.tracker.track("TestPaySuccess", params)
                paySuccessDialog.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * The floating ad view and the coupon view take turns: VIP users see the ad view and never the
     * coupon, while others who have a coupon see the coupon instead. The close and icon handlers
     * are set for every non-VIP answer, and the coupon data goes to the pay holder either way.
     */
    override fun onCouponStatus(bean: Bean<CouponInfo>) {
        if (bean.code == 200) {
            val coupon = bean.data?.coupon
            if (VipManager.isVip()) {
                binding.couponView.visibility = View.GONE
                binding.dragView.visibility = View.VISIBLE
                binding.couponView.hide()
            } else {
                if (coupon != null) {
                    binding.couponView.visibility = View.VISIBLE
                    binding.dragView.visibility = View.GONE
                    binding.couponView.show(this, coupon)
                }
                binding.couponView.setClickClose(ComicReadActivityV2CouponAction(0, this))
                binding.couponView.setClickIcon {
                    payDialog.show(2)
                }
            }
            payDataHolder.coupon = bean.data
        }
    }

    /**
     * Appends a chapter at the end of the list. Its start is the item count before insertion, so
     * with 20 items already shown the new chapter starts at 20. A chapter already present in
     * chapterOffsets is dropped, so a repeated answer adds nothing.
     */
    override fun onChapterDetails(bean: Bean<ChapterDetails>) {
        if (bean.code == 200) {
            val details = bean.data
            if (details != null && chapterOffsets[details.chapterId] == null) {
                chapterOffsets[details.chapterId] = chapterAdapter.itemCount
                val comicVip = details.vipComic?.toInt()
                val contentList = buildContentList(details)
                if (contentList != null) {
                    val items = ArrayList<BaseItem<*, *>>()
                    // Ad pages become an empty ContentItem; image pages carry their content.
                    contentList.forEach { content ->
                        if (content.type == 0) {
                            items.add(ContentItem(content))
                        } else {
                            items.add(ContentItem())
                        }
                    }
                    chapterItems[details.chapterId] = items
                    chapterItems[details.chapterId]?.let {
                        val start = chapterAdapter.itemCount
                        // Inserting a range at the old end keeps the rows already on screen in
                        // place.
                        chapterAdapter.items.addAll(it)
                        chapterAdapter.notifyItemRangeInserted(start, it.size)
                    }
                }
            }
        }
    }

    /**
     * Changes the chapter's own content list: it may append an ad page, then stamps every entry
     * with the chapter id, title, index and total count. Returns null when the chapter has no
     * content.
     */
    private fun buildContentList(details: ChapterDetails): MutableList<ChapterDetails.Content>? {
        val list = details.content ?: return null
        if (AppConfig.adConfig.adStatus == 1) {
            val adDisplay: AdDisplay? = AppConfig.adConfig.adDisplay
            // An ad page is added only when ads are on globally, the chapter-bottom slot is on,
            // the list is not empty, VipManager allows ads and the last page is an image.
            if (adDisplay?.adChapterBottom == 1 && list.isNotEmpty() && VipManager.isAdEnabled()) {
                val last = list[list.size - 1]
                if (last.type == 0) {
                    // Extra ad page after the last image of the chapter
                    list.add(last.copy(null, 0, 0, position = last.position + 1, type = 1))
                }
            }
        }
        // Runs after the ad page is added, so positions and count include it: 10 images plus the
        // ad give positions 0 to 10 and a count of 11, and the copied position is overwritten
        // here.
        list.forEachIndexed { index, content ->
            content.apply {
                id = details.chapterId
                title = details.title
                position = index
                count = list.size
            }
        }
        return list
    }

    /**
     * The payload goes through Base64Util.decode before parsing, and a parse failure leaves
     * chapters null. loadChapters is called in both cases; it returns early when no chapter id
     * could be chosen, as with an empty or unparsable list.
     */
    override fun onChapterListLoaded(bean: Bean<String>) {
        if (bean.code == 200) {
            bean.data?.let {
                chapters = try {
                    Gson().fromJson<List<ChapterList>>(
                        Base64Util.decode(it),
                        ComicReadActivityV2ChapterListType().type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (chapterId == null) {
                    chapterId = chapters?.getOrNull(DEFAULT_POSITION)?.chapter_id
                }
                loadChapters()
            }
        }
    }

    /**
     * Treats the item at firstVisibleItem as the page being read. Within the same chapter, only
     * the seek bar and the current chapter change. When the id differs from lastContentId, it
     * preloads neighbours if record is true and saves the reading record with this page's
     * position. So the stored position is the page at which the chapter first became visible.
     */
    private fun showContent(firstVisibleItem: Int, record: Boolean) {
        val content = chapterAdapter.items[firstVisibleItem].value as ChapterDetails.Content?
        currentContent = content
        content?.let {
            binding.seekBarLayout.titleView.text = it.title
            val seekBar: AgileSeekBar = binding.seekBarLayout.seekBar
            // The bar runs from 0 to count - 1: an 11-entry chapter gives 0 to 10, and page 4 sets
            // progress 4.
            seekBar.maxProgress = it.count - 1f
            seekBar.progressValue = it.position.toFloat()
            chapterTracker.currentIndex = chapterTracker.getIndex(it.id)
            val chapter = chapters?.getOrNull(getCurrentIndex())
            if (chapter != null && chapter.status == 1) {
                chapter.is_buy
            }
            currentChapter = chapter
            if (lastContentId != it.id) {
                if (record) {
                    preloadNeighbors()
                }
                lastContentId = it.id
                val item = chapterAdapter.items[firstVisibleItem].value
                if (item is ChapterDetails.Content) {
                    val currentComic = comic
                    if (currentComic != null) {
                        readRecord?.apply {
                            comicId = currentComic.id?.toInt() ?: 0
                            title = currentComic.title
                            thumb = currentComic.vThumb
                            source = AppConfig.comicSource
                            chapterId = item.id
                            chapterTitle = item.title
                            position = item.position
                            count = item.count
                            time = System.currentTimeMillis()
                            // The save runs on the IO dispatcher with the record object itself,
                            // which stays the single instance updated on every chapter change.
                            lifecycleScope.launch(Dispatchers.IO) {
                                AppDatabase.getInstance().comicDao().insertRecord(this@apply)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the payload, parses it as a JSON array, then parses each element on its own, so one
     * malformed counter is skipped without losing the others. The dialog opens only with at least
     * one counter and takes its pay type from payDataHolder; a non-200 code shows the server
     * message.
     */
    override fun onCheckoutCountersLoaded(bean: Bean<String>) {
        if (bean.code == 200) {
            val data = bean.data
            // Empty data, or no counter, shows no dialog.
            if (!data.isNullOrEmpty()) {
                val origin = Base64Util.decode(data)
                val global = try {
                    Gson().fromJson<JsonArray>(origin, object : TypeToken<JsonArray>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val list = ArrayList<CheckoutCounter>()
                if (global != null) {
                    for (element: JsonElement in global) {
                        val fromJson = try {
                            Gson().fromJson<CheckoutCounter>(
                                element.toString(),
                                object : TypeToken<CheckoutCounter>() {}.type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (fromJson != null) {
                            list.add(fromJson)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    val dialog = checkoutDialog
                    dialog.setCounters(list)
                    dialog.payType = payDataHolder.payType()
                    dialog.show(supportFragmentManager, null)
                }
            }
        } else {
            showToast(bean.message)
        }
    }

    /**
     * Prepends a previous chapter, skipping one already loaded. Example: with A starting at 0 and
     * holding 20 items, prepending B with 15 items moves A to 15 and puts B at 0, so the seek bar
     * jump still finds each chapter's pages.
     */
    override fun onPrefetchedChapter(bean: Bean<ChapterDetails>) {
        if (bean.code == 200) {
            val details = bean.data
            if (details != null && chapterOffsets[details.chapterId] == null) {
                val comicVip = details.vipComic?.toInt()
                val contentList = buildContentList(details)
                if (contentList != null) {
                    val item = ArrayList<BaseItem<*, *>>()
                    contentList.forEach { content ->
                        if (content.type == 0) {
                            item.add(ContentItem(content))
                        } else {
                            item.add(ContentItem())
                        }
                    }
                    // The previous chapter goes in front, so every known start moves back
                    chapterOffsets.entries.forEach {
                        it.setValue(it.value + item.size)
                    }
                    chapterOffsets[details.chapterId] = 0
                    chapterItems[details.chapterId] = item
                    chapterItems[details.chapterId]?.let {
                        chapterAdapter.insertItems(0, it)
                    }
                }
            }
        }
    }

    /**
     * Requests a neighbour only if it exists, is accessible and is not yet in chapterOffsets, so
     * no chapter is requested again once loaded. The next chapter also needs the current chapter
     * to be accessible; the previous one does not.
     */
    private fun preloadNeighbors() {
        if (currentContent != null) {
            val prev = getPrevChapter()
            if (prev != null && isChapterAccessible(prev) && chapterOffsets[prev.chapter_id] == null) {
                chapterViewModel.loadPrev(prev.work_id!!, prev.chapter_id!!)
            }
            val next = getNextChapter()
            if (next != null && isChapterAccessible(next) && isChapterAccessible(currentChapter) &&
                chapterOffsets[next.chapter_id] == null
            ) {
                chapterViewModel.loadNext(next.work_id!!, next.chapter_id!!)
            }
        }
    }

    /**
     * On success it completes task "3" when the last matching task entry is still incomplete. On
     * failure it puts originalText back into the input, moves the cursor to the end and shows the
     * server message.
     */
    override fun onMessageReceived(bean: Bean<Any>) {
        if (bean.code == 200) {
            toast(getString(R.string.comment_success))
            var needFinish = false
            AppConfig.task?.normal?.forEach {
                if (it.id == "3") {
                    needFinish = it.complete_status == 0
                }
            }
            if (needFinish) {
                rewardViewModel.finishTask("3")
            }
        } else {
            binding.seekBarLayout.inputView.setText(originalText)
            val inputView: EditText = binding.seekBarLayout.inputView
            inputView.setSelection(inputView.text.length)
            toast(bean.message)
        }
    }

    /**
     * Replaces the whole reading list with this chapter: offsets, items and adapter are cleared
     * first, so the chapter's start is the item count right after clearing. Task "1" is completed
     * when its last matching entry is incomplete. After the first page is shown, it jumps to
     * resumePosition if set. It opens the pay dialog when the chapter is locked, the current
     * chapter is unbought and the user is not VIP.
     */
    override fun onChapterLoaded(bean: Bean<ChapterDetails>) {
        if (bean.code == 200) {
            val details = bean.data
            if (details != null) {
                var needFinish = false
                AppConfig.task?.normal?.forEach {
                    if (it.id == "1") {
                        needFinish = it.complete_status == 0
                    }
                }
                if (needFinish) {
                    rewardViewModel.finishTask("1")
                }
                chapterOffsets.clear()
                chapterAdapter.clearItems()
                chapterItems.clear()
                chapterOffsets[details.chapterId] = chapterAdapter.itemCount
                val contentList = buildContentList(details)
                if (contentList != null) {
                    val items = ArrayList<BaseItem<*, *>>()
                    contentList.forEach { content ->
                        if (content.type == 0) {
                            items.add(ContentItem(content))
                        } else {
                            items.add(ContentItem())
                        }
                    }
                    chapterItems[details.chapterId] = items
                }
                chapterItems[details.chapterId]?.let {
                    chapterAdapter.addItems(it)
                }
                val comicVip = details.vipComic?.toInt()
                if (chapterAdapter.itemCount > 0) {
                    // record is true only for a logged-in user, so a guest's first page neither
                    // preloads neighbours nor saves the record.
                    showContent(0, userInfo != null)
                }
                // Back to the recorded page, past the previous chapter if it was put in front.
                resumePosition?.let {
                    // Cleared before use, so the jump applies to the first chapter loaded after
                    // init only.
                    resumePosition = null
                    val start = chapterOffsets[details.chapterId] ?: 0
                    // Position 0 and positions at or past the page count are ignored; position 12
                    // in a 30-page chapter starting at 0 scrolls to 12.
                    if (it in 1 until (chapterItems[details.chapterId]?.size ?: 0)) {
                        layoutManager.scrollToPositionWithOffset(start + it, 0)
                    }
                }
                if (details.status == 1) {
                    if (currentChapter?.is_buy == 0 && !VipManager.isVip()) {
                        pendingChapter = currentChapter
                        loadDirection = 0
                        payDialog.show(2)
                    }
                }
            }
        }
    }

    /**
     * Posts the finished task data as a BusEvent with code 122 on the default MessageBus.
     */
    override fun onTaskFinished(bean: Bean<FinishTaskBean>) {
        if (bean.code == 200) {
            val data = BusEvent(122, bean.data)
            MessageBus.getDefault().post(data)
        }
    }

    override fun onAutoBuyToggled(bean: Bean<Int>) {
        if (bean.code == 200) {
            onBuySuccess()
        }
    }

    override fun onUserInfoLoaded(bean: Bean<UserInfo>) {

    }

    /**
     * Marks pendingChapter as bought so isChapterAccessible lets it through. It then requests the
     * chapter in the direction stored when it was locked: -1 previous, 0 current, 1 next; any
     * other value requests nothing. VIP state is refreshed in every case.
     */
    private fun onBuySuccess() {
        pendingChapter?.apply {
            is_buy = 1
            if (!work_id.isNullOrEmpty() && !chapter_id.isNullOrEmpty()) {
                when (loadDirection) {
                    -1 -> chapterViewModel.loadPrev(work_id!!, chapter_id!!)
                    0 -> chapterViewModel.loadCurrent(work_id!!, chapter_id!!)
                    1 -> chapterViewModel.loadNext(work_id!!, chapter_id!!)
                }
            }
        }
        vipViewModel.refresh()
    }

    override fun onClick(v: View) {

    }

    /**
     * Only the first ad is used; with none, the floating view is hidden. Its close button hides
     * the view.
     */
    override fun onAdsLoaded(bean: Bean<List<AD>>) {
        if (bean.code == 200) {
            binding.dragView.visibility = if (bean.data?.firstOrNull() == null) View.GONE else View.VISIBLE
            bean.data?.firstOrNull()?.let { ad ->
                binding.dragView.load(ad.icon)
                // The ad goes where it says (AdRouter), shown in this comic's floating slot.
                binding.dragView.setClickIcon(FloatingAdClickAction(ad, this))
                binding.dragView.setClickClose {
                    binding.dragView.visibility = View.GONE
                }
            }
        }
    }

    override fun onTaskLoaded(bean: Bean<Task>) {

    }

    override fun onPayDone(bean: Bean<Any>) {
        if (bean.code == 200) {
            onBuySuccess()
        }
    }

    override fun onActionResult(bean: Bean<Any>) {

    }

    override fun onError(e: Throwable) {

    }

    /**
     * Fills comic when it was not passed as JSON; showContent needs it before it saves the reading
     * record.
     */
    override fun onComicLoaded(bean: Bean<Comic>) {
        if (bean.code == 200) {
            comic = bean.data
        }
    }

    override fun onCouponLoaded(bean: Bean<CouponInfo>) {

    }

    override fun onTextLoaded(bean: Bean<String>) {

    }

    /**
     * A non-200 code shows the server message; a 200 answer with null data does nothing.
     */
    override fun onPayOrderCreated(bean: Bean<String>) {
        if (bean.code == 200) {
            bean.data?.let {
                // payType was set by the checkout click. Type 2 pays in WeChat, types 5 and 7 in
                // a web page, 9, 12 and 15 through the mini program, and everything else in Alipay.
                when (payType) {
                    2 -> payUtils.payByWx(it)
                    5, 7 -> payUtils.payByH5(it)
                    9, 12, 15 -> payUtils.payByMiniProgram(it)
                    else -> payUtils.payByAli(it, payType.toString())
                }
            }
        } else {
            toast(bean.message)
        }
    }

    companion object {
        /**
         * Index of the chapter chosen when neither the extras nor the reading record give one; it
         * is also used as the left x edge of the floating view.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Unlocks the pending chapter by an ad: a logged-out user is sent to log in; otherwise the reward
     * ad shows (ExternalAdActivity), and only its reward leads to watch_ad_unlock_chapter, whose
     * answer unlocks the chapter (onAutoBuyToggled).
     */
    fun unlockByAd(type: Int) {
        // Returns at once with no pending chapter, since the reward handler needs that chapter's
        // id.
        if (pendingChapter == null) return
        if (userInfo == null) {
            startLogin(activity)
            return
        }
        // Stored for the result callback, which runs after the ad screen returns.
        adUnlockType = type
        rewardAd.launch(Intent(this, ExternalAdActivity::class.java).putExtra("type", "reward"))
    }

    /**
     * Rebuilds the holder's list from each item's story_ext, copying the item's id into it. Items
     * without story_ext stay in payItems but get no list entry. The holder is shown after both are
     * set.
     */
    override fun onPayItemsLoaded(bean: Bean<List<PayItem>>) {
        if (bean.code == 200) {
            bean.data?.let { data ->
                val holder = payDataHolder
                holder.listItems.clear()
                data.forEach {
                    if (it.story_ext != null) {
                        it.story_ext?.id = it.id
                        holder.listItems.add(it.story_ext!!)
                    }
                }
                holder.payItems = data
                holder.show(supportFragmentManager)
            }
        }
    }

    /**
     * Wires the pull gestures, scroll tracking, floating view docking, pay holder callbacks,
     * checkout clicks and the seek bar.
     */
    override fun initListeners() {
        val springLayout: SpringLayout = binding.springLayout
        springLayout.setRefreshEnabled(true)
        springLayout.setLoadMoreEnabled(true)
        // Pulling down loads the previous chapter and pulling up the next. The direction is set
        // before checkChapterAccess, so a purchase started there reloads the right neighbour.
        springLayout.setOnRefresh {
            getPrevChapter()?.let {
                loadDirection = -1
                if (checkChapterAccess(it)) {
                    if (!it.work_id.isNullOrEmpty() && !it.chapter_id.isNullOrEmpty()) {
                        chapterViewModel.loadPrev(it.work_id!!, it.chapter_id!!)
                    }
                }
            }
        }
        springLayout.setOnLoadMore {
            getNextChapter()?.let {
                loadDirection = 1
                if (checkChapterAccess(it)) {
                    if (!it.work_id.isNullOrEmpty() && !it.chapter_id.isNullOrEmpty()) {
                        chapterViewModel.loadNext(it.work_id!!, it.chapter_id!!)
                    }
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // skipScroll is false only for the scroll event that follows a seek bar jump; that
                // event skips showContent, and the flag is then reset.
                if (skipScroll) {
                    showContent(firstVisibleItem, true)
                }
                skipScroll = true
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val dragView: DragFloatActionView = binding.dragView
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Bring the floating icon fully back to the nearest edge
                        if (!dragView.isDocked) {
                            // Moves to the edge nearer the view's centre: with dockX 1080 and
                            // width 120, x 300 gives centre 360, below 540, so it goes to x 0,
                            // while x 700 gives centre 760 and goes to 960.
                            if (dragView.x.plus(dragView.width / 2f) < dragView.dockX / 2f) {
                                dragView.animate()
                                        .x(DEFAULT_POSITION.toFloat())
                                        .setDuration(200)
                                        .setInterpolator(LinearInterpolator())
                                        .start()
                            } else {
                                dragView.animate()
                                        .x(dragView.dockX - dragView.width)
                                        .setDuration(200)
                                        .setInterpolator(LinearInterpolator())
                                        .start()
                            }
                            dragView.animate().alpha(1f).start()
                            dragView.isDocked = true
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Slide the docked floating icon half off screen while scrolling
                        if (dragView.isDocked && (dragView.x == 0f || dragView.x == dragView.dockX - dragView.width)) {
                            val x = (dragView.x.plus(dragView.width / 2f))
                            val target = dragView.dockX / 2f
                            if (x != 0f && target != 0f) {
                                val half = dragView.width * 0.5f
                                if (x < target) {
                                    dragView.animate()
                                            .x(-half)
                                            .setDuration(200)
                                            .setInterpolator(LinearInterpolator())
                                            .start()
                                } else {
                                    dragView.animate()
                                            .x(dragView.dockX - half)
                                            .setDuration(200)
                                            .setInterpolator(LinearInterpolator())
                                            .start()
                                }
                                dragView.animate().alpha(0.5f).start()
                                dragView.isDocked = false
                            }
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

        })
        val holder = payDataHolder
        // Starts VipActivity from ActivityStack.current(), the top activity, rather than from this
        // one; nothing happens if there is none.
        holder.onPayClick = {
            val bundle = BundleFactory.of("form", "lockVipPop", "comicId", comicId)
            val current = ActivityStack.current()
            if (current != null) {
                Navigator.startActivity(current, VipActivity::class.java, bundle)
            }
        }
        // Only recorded and sent here; onBuyClick sends it again when it differs from the user's
        // stored setting.
        holder.onAutoBuyChanged = {
            autoBuy = it
            contentViewModel.setAutoBuy(it.toString())
        }
        // Checked in order: log in when logged out, do nothing without a pending chapter, show a
        // toast when the score is below the price, otherwise sync auto-buy and buy the chapter.
        holder.onBuyClick = {
            val params = JSONObject()
            for ((key, value) in mapOf("lockVipPopClick" to "payGold")) {
                params.put(key, value)
            }
            Analytics.attach(params)
            Analytics.tracker.track("TestPageClick", params)
            val info = userInfo
            if (info == null) {
                startLogin(activity)
            } else if (pendingChapter == null) {
                // Opened from the coupon icon: there is no chapter to buy.
            } else if (info.score!! < pendingChapter?.price!!) {
                toast("金币余额不足")
            } else {
                if (userInfo?.auto_buy != autoBuy) {
                    contentViewModel.setAutoBuy(autoBuy.toString())
                }
                pendingChapter?.apply {
                    if (!work_id.isNullOrEmpty() && !chapter_id.isNullOrEmpty()) {
                        chapterViewModel.buyChapter(work_id!!, chapter_id!!)
                    }
                }
            }
        }
        // A tourist account first sees the tourist dialog, and the cashier load waits in
        // loginCallback; a full account loads the cashier at once.
        holder.onVipPayClick = {
            val params = JSONObject()
            for ((key, value) in mapOf("lockVipPopClick" to "vipPayNow")) {
                params.put(key, value)
            }
            Analytics.attach(params)
            Analytics.tracker.track("TestPageClick", params)
            val info = userInfo
            if (info == null) {
                startLogin(activity)
            } else if (info.isTourist == 1) {
                showTouristDialog(activity)
                loginCallback = { payDialog.loadCashierDesk() }
            } else {
                payDialog.loadCashierDesk()
            }
        }
        // Shows a bottom dialog that cannot be cancelled; confirming it dismisses the dialog and
        // starts the ad unlock with type 1.
        holder.onAdClick = {
            val dialog = createDialog(DialogAdUnlockBinding::inflate)
            dialog.onConfirm = {
                dialog.dismiss()
                unlockByAd(1)
            }
            dialog.gravity = 80
            dialog.cancelable = false
            dialog.dim = false
            dialog.style = R.style.BottomDialogStyle
            dialog.show(supportFragmentManager)
        }
        // Stores the chosen type in payType before any order, since onPayOrderCreated reads it.
        // Types 2, 7, 9, 12 and 15 need the com.tencent.mm package and create an order. Types 11
        // and 16 need that package too but start the mini program payment without an order. Any
        // other type needs an app for the alipays URI. The dialog closes in every branch, even
        // when the app is missing.
        checkoutDialog.onPayClick = { type, id, miniAppId, miniAppPath ->
            val params = JSONObject()
            for ((key, value) in mapOf("cashierClick" to "lockVipPop")) {
                params.put(key, value)
            }
            Analytics.attach(params)
            Analytics.tracker.track("TestPageClick", params)
            payType = type
            when (type) {
                2, 7, 9, 12, 15 -> {
                    if (activity.packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }) {
                        payDialog.createOrder(comicId, payType, id)
                    } else {
                        showToast(getString(R.string.wechat_not_install))
                    }
                    checkoutDialog.dismiss()
                }
                11, 16 -> {
                    if (activity.packageManager.getInstalledPackages(0).any { it.packageName == "com.tencent.mm" }) {
                        payUtils.launchMiniProgramPay(id, payType.toString(), miniAppId, miniAppPath)
                    } else {
                        showToast(getString(R.string.wechat_not_install))
                    }
                    checkoutDialog.dismiss()
                }
                else -> {
                    val uri = Uri.parse("alipays://platformapi/startApp")
                    if (Intent("android.intent.action.VIEW", uri).resolveActivity(activity.packageManager) != null) {
                        payDialog.createOrder(comicId, payType, id)
                    } else {
                        showToast(getString(R.string.alipay_not_install))
                    }
                    checkoutDialog.dismiss()
                }
            }
        }
        // Posted so focus is requested after the layout is attached.
        binding.seekBarLayout.contentLayout.post {
            binding.seekBarLayout.inputView.requestFocus()
        }
        val seekBar: AgileSeekBar = binding.seekBarLayout.seekBar
        // Only stores the progress; the jump happens on release.
        seekBar.onProgressListener = {
            scrollOffset = it.toInt()
        }
        // Jumps to the chapter start plus the progress: progress 7 in a chapter starting at 15
        // scrolls to 22. skipScroll is cleared first, so the scroll event the jump causes is not
        // handled as reading.
        seekBar.onReleaseListener = { _ ->
            skipScroll = false
            currentContent?.let {
                val offset = chapterOffsets[it.id] ?: 0
                layoutManager.scrollToPosition((scrollOffset + offset))
            }
        }
    }

}

/** The reader under the names its other versions give it. */
typealias ComicReadActivityV2 = ComicReadActivity
typealias ComicReadActivityChangeBy231117Monday = ComicReadActivity
