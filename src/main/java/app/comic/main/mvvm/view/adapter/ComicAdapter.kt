/*
 * Binds item_comic rows through the show extension, and mode changes only the second line. The
 * click listener is installed at construction, so a screen that assigns onItemClickListener
 * replaces it.
 */
package app.comic.main.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.lib.mvvm.BaseRecyclerAdapter
import app.comic.main.databinding.ComicItemBinding
import com.valberex.manhua.mvvm.model.bean.Comic
import com.valberex.manhua.mvvm.view.activity.ItemClickListener
import item.show

/**
 * A list of comics (cover, title, description); mode 1 (the free tab) marks them free. A tap opens
 * the comic's details (ItemClickListener) unless the screen sets its own listener.
 */
class ComicAdapter(context: Context) : BaseRecyclerAdapter<ComicItemBinding, Comic>(context) {
    @JvmField
    var mode = 0

    init {
        onItemClickListener = ItemClickListener()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup) = ComicItemBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ComicItemBinding, data: Comic, position: Int) =
        binding.show(data.title, if (mode == 1) "免费 · ${data.desc.orEmpty()}" else data.desc, data.vThumb)
}
