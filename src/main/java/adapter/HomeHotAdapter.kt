/*
 * Binds rows through BaseAdapter, then turns each row's layout params into staggered-grid params
 * so the grid can tell which rows span every column.
 */
package adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseAdapter
import holder.ComicViewHolder

/** The hot tab's list: comics take one column of the grid, the banner, heading and footer the whole width. */
class HomeHotAdapter(activity: Activity, val mode: Int) : BaseAdapter(activity) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val params = holder.itemView.layoutParams
        // Keeps existing staggered params. Otherwise it wraps the view's current params, or a
        // full-width, wrap-height default when there are none. Only ComicViewHolder items stay one
        // column wide.
        holder.itemView.layoutParams = ((params as? StaggeredGridLayoutManager.LayoutParams)
            ?: StaggeredGridLayoutManager.LayoutParams(params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)))
            .apply { isFullSpan = items[position] !is ComicViewHolder }
    }
}
