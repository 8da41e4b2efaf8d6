/*
 * Extension functions fill a comic cell, and BaseItem subclasses make the home rows: the banner, a
 * footer, a section heading and the recommend section. Items build their views in onCreateBinding
 * and fill them in onBind. onBind may run again on the same binding, so RecommendItem clears its
 * grid first. Taps on banners and grid comics go to AdRouter.INSTANCE.handleBanner, and "more"
 * opens SeeMoreActivity through Navigator.
 */
package item

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.mvvm.helper.Navigator
import app.comic.main.databinding.ComicItemBinding
import app.util.nav.AdRouter
import base.BaseItem
import coil.load
import com.melvitix.tools.widget.banner.Banner
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.model.bean.RecommendChild
import com.valberex.manhua.mvvm.view.activity.SeeMoreActivity
import databinding.ItemBannerBinding
import databinding.ItemRecommendBinding

// The rows of the home tabs' lists (the holder.* names of HomeHotFragment point here too).

/** Shows a comic's cover, title and a second line in a comic cell. */
fun ComicItemBinding.show(title: String?, line: String?, cover: String?) {
    tvTitle.text = title
    tvDesc.text = line
    ivCover.load(cover)
}

/**
 * Each field falls back separately: title, else name; desc, else author; thumb, else icon.
 */
fun ComicItemBinding.show(banner: BannerInfo) = show(banner.title ?: banner.name, banner.desc ?: banner.author, banner.thumb ?: banner.icon)

/** The banner row (also holder.BannerViewHolder): its pictures turn by themselves; a tap routes the banner. */
class BannerItem(activity: Activity?, banners: List<BannerInfo>?) : BaseItem<ItemBannerBinding, List<BannerInfo>>(banners) {
    // Passes null for both activity and banners, so onBind hands the banner an empty image list.
    constructor(lifecycle: Lifecycle) : this(null, null)

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = ItemBannerBinding.inflate(inflater, parent)

    override fun onBind(binding: ItemBannerBinding, position: Int) {
        val banners = data.orEmpty()
        // The click callback's int is used as an index into banners, the list the image URLs were
        // mapped from in the same order.
        binding.banner.setImages(banners.map { it.thumb ?: it.icon }) { AdRouter.INSTANCE.handleBanner(banners[it]) }
    }
}

/** Pauses the banner while its tab is hidden and lets it turn again when shown (also BannerStateRunnable). */
class BannerRunnable(private val hidden: Boolean, private val banner: Banner, item: Any?, code: Int) : Runnable {
    /**
     * true pauses the banner and false resumes it; item and code are stored nowhere.
     */
    override fun run() = if (hidden) banner.pause() else banner.resume()
}

/** The last row of a list (also holder.FooterViewHolder). */
class FooterItem(text: String) : BaseItem<ViewBinding, String>(text) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
        }
        return ViewBinding { view }
    }

    override fun onBind(binding: ViewBinding, position: Int) {
        (binding.root as TextView).text = data
    }
}

/** The heading over the VIP tab's banner. */
class SectionHeaderItem : BaseItem<ViewBinding, String>("会员专区") {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = TextView(inflater.context).apply {
            textSize = 20f
            setPadding(32, 0, 32, 0)
        }
        return ViewBinding { view }
    }

    override fun onBind(binding: ViewBinding, position: Int) {
        (binding.root as TextView).text = data
    }
}

/**
 * A recommend section: its title, "more" (SeeMoreActivity with the section's id and title) and its
 * comics in a grid whose columns styleType picks; a tap on a comic routes it.
 */
class RecommendItem(child: RecommendChild, private val styleType: Int) : BaseItem<ItemRecommendBinding, RecommendChild>(child) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = ItemRecommendBinding.inflate(inflater, parent)

    override fun onBind(binding: ItemRecommendBinding, position: Int) {
        binding.tvTitle.text = data.title
        binding.tvMore.setOnClickListener {
            val extras = Bundle().apply {
                // The id travels as a String and is null when the section has none.
                putString("id", data.id?.toString())
                putString("title", data.title)
            }
            Navigator.startActivity(it.context, SeeMoreActivity::class.java, extras)
        }
        // Without clearing, rebinding the same binding would append a second set of cells.
        binding.grid.removeAllViews()
        // Example: styleType 2 gives three columns, and 0 or any unlisted value gives one.
        binding.grid.columnCount = when (styleType) {
            1 -> 2
            2 -> 3
            else -> 1
        }
        data.list.orEmpty().forEach { banner ->
            val cell = ComicItemBinding.inflate(LayoutInflater.from(binding.root.context), binding.grid, false)
            cell.show(banner)
            cell.root.setOnClickListener { AdRouter.INSTANCE.handleBanner(banner) }
            // The column spec has weight 1, and with the width set to 0 the cells split the grid's
            // width evenly. Example: three columns give each cell a third.
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f))
            // A width of 0 lets the weight alone decide the cell's width, instead of the cell's
            // own measured width.
            params.width = 0
            binding.grid.addView(cell.root, params)
        }
    }
}
