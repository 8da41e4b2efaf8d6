/*
 * Reads one chapter: init binds an empty ChapterAdapter first, then fills it through show, from
 * the chapter cache or, if that has no data, from the network. show numbers the pages and puts the
 * first page on the bottom bar without saving anything. The public flags and the static companion
 * functions take the activity as their argument, so code outside it can drive the bars, the panel,
 * the popup and the read position. updateReadPosition writes the reading record on an IO
 * coroutine, and only when the page changes.
 */
package com.valberex.manhua.mvvm.view.activity

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.impl.ComicRepository
import app.comic.core.databinding.ActivityDownloadComicReadBinding
import app.module.comic.cache.LoadType
import app.reader.listener.ReaderGestureListener
import app.reader.listener.ReaderScrollListener
import base.BaseBindingActivity
import base.app.common.config.AppConfig
import com.google.gson.Gson
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.ChapterDetails
import com.valberex.manhua.mvvm.room.ComicDataBase
import database.ChapterDetailsRecord
import item.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.core.lib.tools.utils.StringUtils
import viewmodel.deliver

/**
 * The offline reader of one chapter ("comicId", "chapterId"): its pages from the reader's chapter
 * cache, or else from v/comic/chapter_detail, under a top bar (title) and a bottom bar (page n / count).
 * Taps in the top, middle and bottom thirds scroll back, toggle the bars (the menu) and scroll on
 * (ReaderGestureListener); scrolling records the page read (ReaderScrollListener).
 */
class DownloadComicReadActivity : BaseBindingActivity<ActivityDownloadComicReadBinding>() {
    private val bindingLazy = viewBinding(ActivityDownloadComicReadBinding::inflate)
    override fun getBinding(): ActivityDownloadComicReadBinding = bindingLazy.value

    /**
     * The bars start shown, so the first hideMenu call hides them; these fields are public JVM
     * fields so Java code can read and set them directly.
     */
    @JvmField var menuVisible = true
    @JvmField var panelVisible = false
    @JvmField var popupVisible = false
    @JvmField var scrollEventCount = 0
    @JvmField var layoutManager: LinearLayoutManager? = null
    private val pages by lazy { ChapterAdapter(this) }
    private var comicId: String? = null
    private var chapterId: String? = null
    private var chapterTitle: String? = null
    /**
     * -1 means nothing has been saved yet, so a first save of page 0 still counts as a change.
     */
    private var readPosition = -1

    override fun init() {
        comicId = intent.getStringExtra("comicId")
        chapterId = intent.getStringExtra("chapterId")
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = pages
        // If either extra is missing, the list stays empty and no cache lookup or request is made.
        val workId = comicId ?: return
        val id = chapterId ?: return
        // The cache key joins both ids with a bar, for example comic "12" and chapter "345" give
        // "12|345".
        val cached = LoadType.chapterCache["$workId|$id"]
        if (cached?.data != null) {
            // The null check just above covers data, so the assertion does not throw here.
            show(cached.data!!)
        } else {
            // The payload arrives as an encoded string; it is decoded before Gson parses it, and
            // null data leaves details null. The error handler is empty, so a failed request
            // leaves the list empty.
            ComicRepository().getChapterDetail(workId, id, LoadType.CHAPTER_DETAIL).deliver({ bean: Bean<String> ->
                val details = bean.data?.let { Gson().fromJson(StringUtils.decode(it), ChapterDetails::class.java) }
                if (bean.code == 200 && details != null) show(details)
            }, {})
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerView.onReadGestureListener = ReaderGestureListener(this)
        binding.recyclerView.addOnScrollListener(ReaderScrollListener(this))
    }

    private fun show(details: ChapterDetails) {
        chapterTitle = details.title
        binding.tvTitle.text = details.title
        val content = details.content.orEmpty()
        // Each page carries its own index and the total; for example, three pages get positions 0,
        // 1 and 2, each with count 3.
        content.forEachIndexed { index, page -> page.position = index; page.count = content.size }
        pages.setData(content.map { ContentItem(it) })
        // save is false, so opening shows "1 / n" without writing a record; with no pages the
        // count is 0 and the bar is left untouched.
        updateReadPosition(this, 0, false)
    }

    /** Hides the bars (the menu) and goes full screen. */
    fun hideMenu() {
        // A second call does nothing, so the animations do not restart while the bars are already
        // hidden.
        if (!menuVisible) return
        menuVisible = false
        // Each bar slides off by its own height, the top one up and the bottom one down, and fades
        // out at the same time.
        binding.topBar.animate().translationY(-binding.topBar.height.toFloat()).alpha(0f).start()
        binding.bottomBar.animate().translationY(binding.bottomBar.height.toFloat()).alpha(0f).start()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    companion object {
        @JvmStatic
        fun bindingOf(activity: DownloadComicReadActivity) = activity.binding

        /** Closes the settings panel (nothing opens one in this plainest form). */
        @JvmStatic
        fun hidePanel(activity: DownloadComicReadActivity) {
            activity.panelVisible = false
        }

        /** Closes the chapter popup (nothing opens one in this plainest form). */
        @JvmStatic
        fun hidePopup(activity: DownloadComicReadActivity) {
            activity.popupVisible = false
        }

        /**
         * The page at position is the one read: the bottom bar shows it, and with save its reading
         * record (comicHistory, the current user's) is written when the page changes.
         */
        @JvmStatic
        fun updateReadPosition(activity: DownloadComicReadActivity, position: Int, save: Boolean) {
            val count = activity.pages.itemCount
            // Any position outside the list is ignored, and that includes every position while the
            // list is empty.
            if (position !in 0 until count) return
            // The bar is one-based; for example, position 4 of 20 pages shows "5 / 20".
            activity.binding.bottomBar.text = "${position + 1} / $count"
            // readPosition is updated before the coroutine starts, so repeated calls for the same
            // page write nothing.
            if (!save || position == activity.readPosition) return
            activity.readPosition = position
            // If comicId is not numeric, the page is still remembered but no record is written.
            val comicId = activity.comicId?.toIntOrNull() ?: return
            // These values are copied into locals before the launch, so the coroutine stores what
            // they held at this call.
            val chapterId = activity.chapterId
            val title = activity.chapterTitle
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val dao = ComicDataBase.getInstance().comicDao()
                // There is one record per comic and source; an existing record is updated in
                // place, otherwise a new one is made, and it always holds the latest chapter and
                // page.
                val record = dao.queryRecord(AppConfig.comicSource, comicId) ?: ChapterDetailsRecord(comicId)
                record.source = AppConfig.comicSource
                record.chapterId = chapterId
                record.chapterTitle = title
                record.position = position
                record.count = count
                record.time = System.currentTimeMillis()
                dao.insertRecord(record)
            }
        }
    }
}
