/*
 * Two list rows built on BaseItem. ComicViewHolder inflates a comic cell and fills it from its
 * BannerInfo; HeaderViewHolder builds a TextView in code and shows its fixed heading.
 */
package holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.comic.main.databinding.ComicItemBinding
import base.BaseItem
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import item.show

/** One comic of a banner-style list (the hot grid's HotViewHolder, the see-more rows); the list's onItemClick routes it. */
class ComicViewHolder(banner: BannerInfo?) : BaseItem<ComicItemBinding, BannerInfo>(banner) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = ComicItemBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ComicItemBinding, position: Int) {
        // With null data, the cell keeps whatever it showed before.
        data?.let { binding.show(it) }
    }
}

/** The heading over the hot tab's grid. */
class HeaderViewHolder : BaseItem<ViewBinding, String>("热门推荐") {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = TextView(inflater.context).apply {
            textSize = 18f
            setPadding(32, 16, 32, 16)
        }
        // The binding's root is the TextView itself, which onBind casts back to set the text.
        return ViewBinding { view }
    }

    override fun onBind(binding: ViewBinding, position: Int) {
        (binding.root as TextView).text = data
    }
}
