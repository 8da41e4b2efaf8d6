/*
 * Handles coded dialog buttons. For the shelf's delete confirmation it reads the adapter's
 * selection flags, sends the chosen ids to the fragment's view model and closes the dialog.
 */
package listeners

import android.view.View
import base.BindingDialog
import com.valberex.manhua.mvvm.view.fragment.ShelfCollectFragment

/** A dialog button's coded action; code 10: the shelf's delete confirmation sends the selected comics' ids. */
class DialogClickListener(private val host: Any, private val dialog: BindingDialog<*>, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            10 -> {
                val fragment = host as ShelfCollectFragment
                val adapter = fragment.shelfAdapter
                // selected is read by item index. The ids are joined with commas and a null id
                // becomes an empty string, so "3", null, "7" give "3,,7".
                fragment.viewModel.delete(adapter.items.filterIndexed { i, _ -> adapter.selected[i] }.joinToString(",") { it.id.orEmpty() })
                dialog.dismiss()
            }
        }
    }
}
