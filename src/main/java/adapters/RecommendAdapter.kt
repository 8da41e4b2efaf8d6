/*
 * Fills the shared comic row with a cover, loaded by Coil from vThumb, and a title. The row's
 * description line is left as the layout has it, and taps go through the base adapter's listeners.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.lib.mvvm.BaseRecyclerAdapter
import app.comic.main.databinding.ComicItemBinding as ItemComicBinding
import coil.load
import com.valberex.manhua.mvvm.model.bean.Comic

/** Recommended comics (the empty shelf's list). */
class RecommendAdapter(context: Context) : BaseRecyclerAdapter<ItemComicBinding, Comic>(context) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): ItemComicBinding =
        ItemComicBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ItemComicBinding, data: Comic, position: Int) {
        binding.ivCover.load(data.vThumb)
        binding.tvTitle.text = data.title
    }
}
