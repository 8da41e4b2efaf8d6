/*
 * A floating coupon view in the reader: an icon with a small close mark at its top-right corner.
 * Callers attach the click handlers and toggle it between visible and gone.
 */
package com.valberex.manhua.mvvm.view.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.valberex.manhua.R

/** The reader's floating coupon: its icon and a close mark, shown with a coupon and hidden again. */
class CouponFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val icon = ImageView(context).apply { setImageResource(R.drawable.float_coupon) }
    private val close = ImageView(context).apply { setImageResource(R.drawable.float_close) }
    init {
        // The size is 56dp in pixels. At density 2.0 it is 112, and the close mark is 112 / 3 = 37
        // pixels, rounded down by integer division.
        val size = (56 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        addView(close, LayoutParams(size / 3, size / 3, Gravity.END or Gravity.TOP))
    }

    fun show(activity: Activity, coupon: Any?) {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Resetting is the same as hiding.
     */
    fun reset() = hide()

    fun setClickIcon(onClick: () -> Unit) = icon.setOnClickListener { onClick() }

    fun setClickClose(onClick: () -> Unit) = close.setOnClickListener { onClick() }
}
