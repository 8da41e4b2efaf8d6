/*
 * Shows one comic's details screen and the ways into it and out of it. A list row click passes the
 * comic's id in a Bundle. `init` reads that id, attaches the chapter adapter and asks the view
 * model to load. The view model starts two independent requests, and their results reach
 * `onComicLoaded` and `onChaptersLoaded` on the activity that `getView` returns, if there is one.
 * Both callbacks ignore any response whose code is not 200, so a failed load leaves the screen as
 * the layout drew it. The read button and every chapter row share `openReader`, which differs only
 * in whether a chapter id is added.
 */
package com.valberex.manhua.mvvm.view.activity

import android.os.Bundle
import android.view.View

import app.comic.main.databinding.ComicItemBinding as ItemComicBinding
import app.base.lib.mvvm.BaseRecyclerAdapter as BaseAdapter
import app.base.mvvm.helper.Navigator

import com.valberex.manhua.mvvm.model.bean.Comic
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.api.impl.ComicRepository
import app.base.core.lib.tools.utils.StringUtils
import base.ActivityAwareViewModel
import base.BaseBindingActivity
import base.createViewModel
import coil.load
import com.google.gson.Gson
import com.melvitix.tools.bean.Bean
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.ChapterList
import databinding.ActivityComicDetailsBinding
import viewmodel.deliver

/**
 * 条目点击：打开所点漫画的详情页
 */
class ItemClickListener : BaseAdapter.OnItemClickListener<ItemComicBinding, Comic> {
    override fun onItemClick(view: View, binding: ItemComicBinding, data: Comic, position: Int) {
        // The key "id" must match what `init` reads with `getStringExtra`; under any other key the
        // details screen gets a null id and loads nothing.
        val mBundle = Bundle().apply {
            putString("id", data.id)
        }
        Navigator.navigate(ComicDetailsActivity::class.java, mBundle)
    }
}

/** The details screen under the names other versions and the reader's floating ad give it. */
typealias ComicDetailsActivityChangeBy231117Monday = ComicDetailsActivity
typealias ComicHomeActivity = ComicDetailsActivity

/**
 * A comic's details (the "id" extra): cover, title, author and description from comic/detail, and
 * its chapters from v/comic/chapter_list. The read button opens the reader at the comic, a chapter
 * at that chapter.
 */
class ComicDetailsActivity : BaseBindingActivity<ActivityComicDetailsBinding>() {
    private val bindingLazy = viewBinding(ActivityComicDetailsBinding::inflate)
    override fun getBinding() = bindingLazy.value
    /**
     * Lazy, so the view model is first created when `init` calls `load`.
     */
    private val viewModel by lazy { createViewModel<ComicDetailsViewModel>() }
    private val chapters by lazy { ChapterListAdapter(this) }
    /**
     * Stays null when the screen starts without an "id" extra; then nothing is loaded, and
     * `openReader` puts a null "comicId" into its extras.
     */
    private var comicId: String? = null

    override fun init() {
        comicId = intent.getStringExtra("id")
        binding.rv.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before `load` starts, so a chapter result that arrives later
        // always has a list to fill.
        binding.rv.adapter = chapters
        comicId?.let { viewModel.load(it) }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRead.setOnClickListener { openReader(null) }
        // Only the third lambda argument, the tapped `ChapterList`, is used; its `chapter_id`
        // picks where the reader opens.
        chapters.onItemClick = { _, _, chapter, _ -> openReader(chapter.chapter_id) }
    }

    fun onComicLoaded(bean: Bean<Comic>) {
        val comic = bean.data
        // Both a non-200 code and a null `data` return early, so the views keep their layout text
        // rather than showing blanks.
        if (bean.code != 200 || comic == null) return
        binding.tvTitle.text = comic.title
        // `orEmpty` turns a null author into "", so the formatted string never contains the word
        // null.
        binding.tvAuthor.text = getString(R.string.comic_author, comic.author.orEmpty())
        binding.tvDesc.text = comic.desc
        binding.ivCover.load(comic.vThumb)
    }

    fun onChaptersLoaded(bean: Bean<String>) {
        if (bean.code != 200) return
        // Chapter data comes as a string in `bean.data` and goes through `StringUtils.decode`
        // before Gson parses it.
        val json = StringUtils.decode(bean.data)
        // Gson returns null for empty input; `orEmpty` turns that into an empty list, so `setData`
        // never receives null.
        chapters.setData(Gson().fromJson<List<ChapterList>>(json, ComicDetailsActivityChapterListType().type).orEmpty())
    }

    private fun openReader(chapterId: String?) {
        val extras = Bundle().apply {
            putString("comicId", comicId)
            // Without a chapter id the "chapterId" key is absent rather than stored as null.
            if (chapterId != null) putString("chapterId", chapterId)
        }
        Navigator.startActivity(this, ComicReadActivity::class.java, extras)
    }
}

/** The details screen's view model: comic/detail and v/comic/chapter_list for one comic. */
class ComicDetailsViewModel : ActivityAwareViewModel() {
    fun load(comicId: String) {
        // A new repository is made on each `load`; nothing is shared between calls.
        val repository = ComicRepository()
        // The two requests are not ordered, so either callback may run first, and the empty error
        // lambdas drop failures without any message.
        repository.getComicDetail(comicId).deliver({ getView<ComicDetailsActivity?>()?.onComicLoaded(it) }, {})
        repository.getChapterList(comicId).deliver({ getView<ComicDetailsActivity?>()?.onChaptersLoaded(it) }, {})
    }
}

/** The chapter rows of the details screen. */
class ChapterListAdapter(context: android.content.Context) : BaseAdapter<ViewBinding, ChapterList>(context) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Padding values are raw pixels, not dp, so the spacing varies with screen density.
        val view = TextView(inflater.context).apply { setPadding(32, 28, 32, 28) }
        // The `ViewBinding` lambda returns this same `TextView` as its root each time, which
        // `onBind` casts back.
        return ViewBinding { view }
    }

    /**
     * A chapter without a title shows its `chapter_id` instead.
     */
    override fun onBind(binding: ViewBinding, data: ChapterList, position: Int) {
        (binding.root as TextView).text = data.title ?: data.chapter_id
    }
}
