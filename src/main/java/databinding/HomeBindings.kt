/*
 * Kotlin view bindings that only hold a root and its child views. Java sees each view as a plain
 * field through @JvmField, and sees inflate as a static call through @JvmStatic. Classes with a
 * companion inflate their layout and find the children by id in constructor order; the others are
 * built by callers that already hold the views. The row bindings inflate against the parent
 * RecyclerView without attaching, so the list adds each row itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.widget.banner.Banner
import com.melvitix.tools.widget.nestedscrolling.SpringLayout
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.view.widget.SpaceRecyclerView

// View bindings of the home tabs, see more and comic details (R.layout.fragment_home_recommend,
// fragment_home_hot, item_banner, item_recommend, activity_see_more, activity_comic_details).

class FragmentHomeRecommendBinding(private val rootView: ConstraintLayout, @JvmField val rv: RecyclerView, @JvmField val srl: SpringLayout) : ViewBinding {
    /**
     * FragmentHomeRecommendBinding has no inflate; its root, list and SpringLayout all come from
     * the caller.
     */
    override fun getRoot() = rootView
}

class FragmentHomeHotBinding(private val rootView: View, @JvmField val recyclerView: RecyclerView, @JvmField val springLayout: SpringLayout) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeHotBinding {
            // With no parent, the root's own layout_ attributes from the XML get no layout params
            // until something adds the root to a parent.
            val root = inflater.inflate(R.layout.fragment_home_hot, null, false)
            // The ids rv and srl fill recyclerView and springLayout. findViewById gives null for a
            // missing id, and these parameters are non-null Kotlin types, so construction would
            // then throw NullPointerException.
            return FragmentHomeHotBinding(root, root.findViewById(R.id.rv), root.findViewById(R.id.srl))
        }
    }
}

/** The home banner row (also imported as ItemHomeBannerBinding). */
class ItemBannerBinding(private val rootView: View, @JvmField val banner: Banner) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemBannerBinding {
            // parent supplies the row's layout params. attachToRoot is false because a
            // RecyclerView adds its rows itself and rejects a view that already has a parent.
            val root = inflater.inflate(R.layout.item_banner, parent, false)
            return ItemBannerBinding(root, root.findViewById(R.id.banner))
        }
    }
}

/** A recommend section: its title, "more", and a grid of comics. */
class ItemRecommendBinding(private val rootView: View, @JvmField val tvTitle: TextView, @JvmField val tvMore: TextView, @JvmField val grid: GridLayout) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemRecommendBinding {
            val root = inflater.inflate(R.layout.item_recommend, parent, false)
            // Arguments follow the constructor's order: tv_title, tv_more, then grid.
            return ItemRecommendBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_more), root.findViewById(R.id.grid))
        }
    }
}

/**
 * There is no inflate here; the caller builds it from views it has already found.
 */
class ActivitySeeMoreBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val rvList: SpaceRecyclerView,
    @JvmField val springLayout: SpringLayout,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}

/**
 * The root is typed as a plain View, unlike the ConstraintLayout roots above, so inflate needs no
 * cast.
 */
class ActivityComicDetailsBinding(
    private val rootView: View,
    @JvmField val ivBack: ImageView,
    @JvmField val ivCover: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvAuthor: TextView,
    @JvmField val tvDesc: TextView,
    @JvmField val tvRead: TextView,
    @JvmField val rv: RecyclerView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityComicDetailsBinding {
            val root = inflater.inflate(R.layout.activity_comic_details, null, false)
            // The seven found views go in constructor order: iv_back, iv_cover, tv_title,
            // tv_author, tv_desc, tv_read, rv. Swapping two views of the same type would still
            // compile.
            return ActivityComicDetailsBinding(
                root, root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_cover), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_author), root.findViewById(R.id.tv_desc), root.findViewById(R.id.tv_read), root.findViewById(R.id.rv),
            )
        }
    }
}
