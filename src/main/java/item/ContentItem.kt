/*
 * Builds each reader row in code when its binding is made. A page becomes an ImageView sized from
 * the screen width and the page's own width and height; no content gives a centered TextView half
 * as tall as it is wide. onBind loads the page URL into the image row with Coil and leaves the
 * text row alone.
 */
package item

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.BaseItem
import coil.load
import com.valberex.manhua.mvvm.model.bean.ChapterDetails

/**
 * One row of the reader: a chapter's page image, as wide as the screen and as high as the page's
 * proportions say; without content, the ad page the reader adds after a chapter.
 */
class ContentItem(content: ChapterDetails.Content? = null) : BaseItem<ViewBinding, ChapterDetails.Content?>(content) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val context = inflater.context
        // The full display width in pixels, which every row takes as its own width.
        val width = context.resources.displayMetrics.widthPixels
        val page = data
        val view = if (page == null) {
            TextView(context).apply {
                text = "广告"
                gravity = Gravity.CENTER
                // readable on the reader's black background: a light page, lighter than the comic's
                setBackgroundColor(0xFFEEEEEE.toInt())
                setTextColor(0xFF333333.toInt())
                layoutParams = RecyclerView.LayoutParams(width, width / 2)
            }
        } else {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                // a solid light page until its image loads, as the covers have
                setBackgroundColor(0xFFDDDDDD.toInt())
                // The height keeps the page's proportions, using integer math with the
                // multiplication done first. Example: a 1080px screen and an 800x1200 page give
                // 1080*1200/800 = 1620. A width of 0 or less falls back to a square row.
                val height = if (page.width > 0) width * page.height / page.width else width
                // A result of zero or less, such as from a page height of 0, also falls back to a
                // square row.
                layoutParams = RecyclerView.LayoutParams(width, if (height > 0) height else width)
            }
        }
        return ViewBinding { view }
    }

    /**
     * The as? cast skips the ad row, which is a TextView, so only page rows load an image.
     */
    override fun onBind(binding: ViewBinding, position: Int) {
        (binding.root as? ImageView)?.load(data?.url)
    }
}
