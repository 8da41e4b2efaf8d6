/*
 * Keeps selected aligned index for index with the base adapter's items by resizing it in each
 * overridden list change before the base class notifies the view. onBind reads both lists at the
 * same position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.lib.mvvm.BaseRecyclerAdapter
import bindings.ItemShelfComicBinding
import coil.load
import com.valberex.manhua.R
import com.valberex.manhua.mvvm.model.bean.Comic

/**
 * The shelf grid. In edit mode each comic shows its check; selected holds one flag per comic
 * (reset by setData and clearData, an entry dropped by removeAt).
 */
class ShelfAdapter(context: Context) : BaseRecyclerAdapter<ItemShelfComicBinding, Comic>(context) {
    @JvmField
    var editMode = false

    @JvmField
    val selected = ArrayList<Boolean>()

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemShelfComicBinding =
        ItemShelfComicBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ItemShelfComicBinding, data: Comic, position: Int) {
        binding.ivCover.load(data.vThumb)
        binding.tvTitle.text = data.title
        binding.ivCheck.visibility = if (editMode) View.VISIBLE else View.GONE
        // getOrElse reads a position that has no flag, such as one appended through addData, as
        // unchecked.
        binding.ivCheck.setImageResource(if (selected.getOrElse(position) { false }) R.mipmap.shelf_checked else R.mipmap.shelf_check)
    }

    override fun setData(list: List<Comic>?) {
        selected.clear()
        // One false per comic, so a new list starts with nothing selected; a null list leaves
        // selected empty.
        list?.forEach { _ -> selected.add(false) }
        super.setData(list)
    }

    override fun clearData() {
        selected.clear()
        super.clearData()
    }

    override fun removeAt(position: Int, unused: Any?) {
        // Dropping the flag first keeps the later flags aligned with their comics once the base
        // removes the item and shifts positions.
        selected.removeAt(position)
        super.removeAt(position, unused)
    }
}
