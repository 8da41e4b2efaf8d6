/*
 * View bindings for the leaderboard screen and its two row layouts. Each inflate method inflates
 * its layout and looks up the child views by id. The screen binding inflates with no parent, and
 * the rows pass parent and attach straight to LayoutInflater.
 */
package com.comic.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valberex.manhua.R

// View bindings of the leaderboard (activity_leaderboard, item_leaderboard_title, item_leaderboard_detail).

class ActivityLeaderboardBinding(
    private val root: View,
    @JvmField val fl: FrameLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val ivBgTitle: ImageView,
    @JvmField val rv: RecyclerView,
    @JvmField val rvDe: RecyclerView,
) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLeaderboardBinding {
            // With a null parent, the XML root's layout attributes are not turned into layout
            // parameters.
            val root = inflater.inflate(R.layout.activity_leaderboard, null, false)
            // Every lookup must find its view: the constructor's parameters are non-null, so a
            // missing id throws at construction.
            return ActivityLeaderboardBinding(
                root, root.findViewById(R.id.frame_header), root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_bg_title),
                root.findViewById(R.id.rv), root.findViewById(R.id.rv_de),
            )
        }
    }
}

/** One ranking type in the type list. */
class ItemLeaderboardTitleBinding(@JvmField val tvTitle: TextView) : ViewBinding {
    /**
     * The title row is just its TextView, so root and tvTitle are the same view.
     */
    override fun getRoot() = tvTitle

    companion object {
        /**
         * The layout's root must be a TextView or the cast throws; with attach true the inflater
         * returns parent, which the cast then checks instead.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemLeaderboardTitleBinding(inflater.inflate(R.layout.item_leaderboard_title, parent, attach) as TextView)
    }
}

/** One ranked comic: its place, cover and title. */
class ItemLeaderboardDetailBinding(private val root: View, @JvmField val tvRank: TextView, @JvmField val ivCover: ImageView, @JvmField val tvTitle: TextView) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemLeaderboardDetailBinding {
            val root = inflater.inflate(R.layout.item_leaderboard_detail, parent, attach)
            return ItemLeaderboardDetailBinding(root, root.findViewById(R.id.tv_rank), root.findViewById(R.id.iv_cover), root.findViewById(R.id.tv_title))
        }
    }
}
