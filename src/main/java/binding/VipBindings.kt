/*
 * Plain ViewBinding holders for the VIP tab. The tab's binding takes its views through the
 * constructor, and the overlay's binding wraps a view that is already inflated.
 */
package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melvitix.tools.widget.nestedscrolling.SpringLayout

// View bindings of the VIP tab (layout 2131427441, fragment_home_vip) and its teenager overlay (include_vip).

class FragmentHomeVipBinding(
    private val root: ConstraintLayout,
    @JvmField val includeVip: IncludeVipBinding,
    @JvmField val rv: RecyclerView,
    @JvmField val refreshLayout: SpringLayout,
) : ViewBinding {
    override fun getRoot() = root
}

/** The overlay shown over the VIP tab while teenager mode is on. */
class IncludeVipBinding(@JvmField val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = IncludeVipBinding(view)
    }
}
