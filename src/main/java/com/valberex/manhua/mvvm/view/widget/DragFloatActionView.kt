/*
 * A floating ad view in the reader: an icon loaded from a URL, with a small close mark at its
 * top-right corner. dockX gives the width it docks within, and isDocked is a flag that callers set
 * and read.
 */
package com.valberex.manhua.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import com.valberex.manhua.R

/**
 * The reader's floating ad: its icon and a close mark. The reader docks it at the screen's edge
 * (dockX: the width it docks within) while the pages scroll.
 */
class DragFloatActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val icon = ImageView(context)
    private val close = ImageView(context).apply { setImageResource(R.drawable.float_close) }
    var isDocked = false

    val dockX: Float
        get() = ((parent as? View)?.width ?: resources.displayMetrics.widthPixels).toFloat()

    init {
        // At density 3.0 the icon is 168 pixels square and the close mark is 56.
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        addView(close, LayoutParams(size / 3, size / 3, Gravity.END or Gravity.TOP))
    }

    fun load(url: String?) {
        // The image is loaded with Coil's ImageView.load extension.
        icon.load(url)
    }

    fun setClickIcon(onClick: () -> Unit) = icon.setOnClickListener { onClick() }

    fun setClickClose(onClick: () -> Unit) = close.setOnClickListener { onClick() }
}
