/*
 * Shows a two-column staggered list topped by a banner, first filling it from banner and hot lists
 * cached as JSON in shared preferences and then asking the view model for fresh data. init
 * restores the cache, installs the layout manager and adapter, builds the rows and sends the
 * request; onSuccess replaces and re-caches the lists and rebuilds the rows. Every rebuild clears
 * and refills items in the order banner, header, one row per hot entry, footer. The item
 * decoration writes itemHeight and the scroll listener reads it to report through scrollCallback.
 */
package com.valberex.manhua.mvvm.view.fragment

import adapter.HomeHotAdapter
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseAdapter
import base.BaseFragment
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.model.bean.Recommend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvitix.tools.bean.Bean
import contract.RecommendView
import databinding.FragmentHomeHotBinding
import databinding.ItemBannerBinding as ItemHomeBannerBinding
import event.MessageEvent
import item.BannerRunnable
import item.BannerItem as BannerViewHolder
import item.FooterItem as FooterViewHolder
import holder.HeaderViewHolder
import holder.ComicViewHolder as HotViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.BannerJumper
import ui.DimenUtils
import base.tools.core.util.SpUtils
import viewmodel.RecommendViewModel

/**
 * description: 推荐
 */
class HomeHotFragment : BaseFragment<FragmentHomeHotBinding>(), RecommendView {

    private val binding = lazyBinding(FragmentHomeHotBinding::inflate)
    override fun getViewBinding(): FragmentHomeHotBinding = binding.value
    private val adapter = lazy { HomeHotAdapter(getHostActivity(), 0) }
    private val items = mutableListOf<Any>()
    /**
     * The fragment binds itself as the view when this lazy value is first read, so onSuccess can
     * only arrive after some call reads viewModel.value.
     */
    private val viewModel = lazy { ViewModelProvider(this)[RecommendViewModel::class.java].apply { bindView(this@HomeHotFragment) } }
    /**
     * One banner holder is created once and reused by every rebuild, with only its data swapped.
     */
    private val bannerItem = lazy { BannerViewHolder(getHostLifecycle()) }
    private var banners: List<BannerInfo>? = null
    private var hotList: List<BannerInfo>? = null
    /**
     * Stays 0 until the decoration has measured the banner view, so scroll callbacks made before
     * that report a height of 0.
     */
    private var itemHeight = 0
    var scrollCallback: ((Int, Int) -> Unit)? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent<Any>) {
        // 收到 135 事件时重新加载推荐
        when (event.code) {
            // Reloads with the same argument, 2, that init and pull-to-refresh use.
            135 -> viewModel.value.getRecommend(2)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val holder = getBannerItem()
        // Going through banner.post runs the runnable from the banner view's message queue, after
        // the current callback returns.
        with(holder.getBinding() as ItemHomeBannerBinding) { banner.post(BannerRunnable(hidden, banner, holder, 0)) }
    }

    override fun init() {
        banners =
            SpUtils.sharedPreferences.getString(this::class.java.name + "banner", "")?.run {
                // Malformed JSON is printed and swallowed, which leaves banners null and the
                // banner holder without data.
                try {
                    Gson().fromJson<List<BannerInfo>>(this, object : TypeToken<List<BannerInfo>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        hotList =
            SpUtils.sharedPreferences.getString(this::class.java.name + "recommend", "")?.run {
                try {
                    Gson().fromJson<List<BannerInfo>>(this, object : TypeToken<List<BannerInfo>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        with(getViewBinding().recyclerView) {
            // Two vertical spans, so hot rows fill the left and right columns.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = this@HomeHotFragment.getAdapter() // the fragment's, not the RecyclerView's own getAdapter()
        }
        updateAdapter()
        viewModel.value.getRecommend(2)
    }

    override fun initListener() {
        with(getViewBinding().springLayout) {
            setRefreshEnabled(true)
            setOnRefresh { viewModel.value.getRecommend(2) }
            // 下拉偏移量通过 125 事件发出
            setOnPullListener { offset ->
                if (offset >= 0F) {
                    // The check above drops negative offsets, so only non-negative pull distances
                    // reach the bus.
                    EventBus.getDefault().post(MessageEvent(125, offset))
                }
            }
        }
        getViewBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 首项可见时把它的高度和滚动距离回调出去
                recyclerView.getChildAt(INITIAL_POSITION)?.let { view ->
                    if (recyclerView.getChildAdapterPosition(view) != INITIAL_POSITION) return
                    // getChildAt(0) is the first attached child, which is not always adapter
                    // position 0, so once the top row scrolls out the guard returns and reporting
                    // stops; -view.top turns a top of -40 into a scrolled distance of 40.
                    scrollCallback?.invoke(itemHeight, -view.top)
                }
            }
        })
        getViewBinding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return // a view being removed has no item
                // The adapter's items are the holder objects added in updateAdapter, so their
                // types choose spacing or measurement.
                when (getAdapter().items[position]) {
                    is HotViewHolder -> {
                        val index = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                        // Span 0 gets a 12dp left inset and the other span a 12dp right inset, so
                        // each column has an outer gutter.
                        if (index == 0) outRect.left = DimenUtils.dp(12F).toInt()
                        else outRect.right = DimenUtils.dp(12F).toInt()
                    }
                    is BannerViewHolder -> itemHeight = view.height
                }
            }
        })
        getAdapter().onItemClick = { _, holder ->
            if (holder is HotViewHolder) {
                // A hot row whose data is null is ignored when clicked.
                when (val bean = holder.data as BannerInfo?) {
                    null -> Unit
                    else -> BannerJumper.jump(bean)
                }
            }
        }
    }

    private fun updateAdapter() {
        // Both lists are cleared first; without this each rebuild would append a second banner,
        // header and footer.
        getAdapter().clearItems()
        items.clear()
        with(getBannerItem()) {
            data = banners
            items += this
        }
        items += HeaderViewHolder()
        // With hotList null only the banner, header and footer rows are added.
        hotList?.forEach { items += HotViewHolder(it) }
        items += FooterViewHolder("我也是有底线的")
        getAdapter().addItems(items)
    }

    override fun onSuccess(bean: Bean<Recommend>) {
        // Codes other than 200 keep the current lists, and the rows are not rebuilt.
        when (bean.code) {
            200 -> {
                hotList = bean.data?.hotList
                // The hot list is stored even when the response has none.
                SpUtils.put(this::class.java.name + "recommend", hotList)
                // A response without a banner keeps the earlier banners, both in memory and in the
                // cache.
                bean.data?.banner?.run {
                    banners = this
                    SpUtils.put(this@HomeHotFragment::class.java.name + "banner", banners)
                }
                updateAdapter()
            }
        }
    }

    /**
     * Errors are ignored, so the cached or earlier rows stay on screen.
     */
    override fun onError(e: Throwable) = Unit
    override fun onClick(view: View?) = Unit
    private fun getAdapter() = adapter.value as BaseAdapter
    private fun getBannerItem() = bannerItem.value

    companion object {
        const val INITIAL_POSITION = 0
    }
}
