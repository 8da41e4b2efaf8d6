/*
 * Two bindings written by hand. FragmentHomeFreeBinding only carries views it is given, while
 * ComicItemBinding inflates item_comic itself and finds its three views.
 */
package app.comic.main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.widget.nestedscrolling.SpringLayout
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.view.widget.SpaceRecyclerView

/** The free tab (layout 2131427482, fragment_home_free). */
class FragmentHomeFreeBinding(private val root: LinearLayout, @JvmField val fl: FrameLayout, @JvmField val rv: SpaceRecyclerView, @JvmField val springLayout: SpringLayout) : ViewBinding {
    override fun getRoot() = root
}

/** One comic in a list or grid (item_comic): cover, title and a second line (also named ItemComicBinding). */
class ComicItemBinding(private val root: View, @JvmField val ivCover: ImageView, @JvmField val tvTitle: TextView, @JvmField val tvDesc: TextView) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ComicItemBinding {
            // With attach true, inflate returns the parent rather than the row, so the ids below
            // would be looked up in the parent; the adapters shown pass false.
            val root = inflater.inflate(R.layout.item_comic, parent, attach)
            return ComicItemBinding(root, root.findViewById(R.id.iv_cover), root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_desc))
        }
    }
}
