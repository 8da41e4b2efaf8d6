/*
 * Hosts a ViewPager2 whose pages are ImageViews loaded by Coil from the URLs given to setImages.
 * Scrolling is reported to an optional indicator, and the pager advances one page every 3000 ms
 * through turn. schedule is the one gate for auto-turning. It always cancels a pending turn and
 * reposts only when the banner is not paused, is attached and holds more than one image.
 * setImages, resume, attach and each turn call schedule, while pause and detach only cancel.
 */
package com.melvitix.tools.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import indicator.BaseIndicatorView

/**
 * Pages of images that turn by themselves every few seconds while the banner is on screen and not
 * paused, and drive an indicator. setImages gives the pictures and what a tap on one does.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var images: List<String?> = emptyList()
    private var onClick: ((Int) -> Unit)? = null
    /** True while pause() holds the pages still. */
    var paused = false
        private set
    private val turn = object : Runnable {
        override fun run() {
            // Wraps around after the last page: with 3 images, page 2 goes to 0. turn then
            // reschedules itself, so turning repeats until schedule's conditions fail.
            if (images.size > 1) pager.currentItem = (pager.currentItem + 1) % images.size
            schedule()
        }
    }

    var indicator: BaseIndicatorView? = null
        set(value) {
            field = value
            // Lets an indicator assigned after setImages still get the current dot count.
            value?.setDotCount(images.size)
        }

    /** An indicator placed inside the banner in a layout is the one it drives. */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is BaseIndicatorView) indicator = child
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = images.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // a solid light picture until its image loads, as the covers and pages have
                    setBackgroundColor(0xFFDDDDDD.toInt())
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ImageView).load(images[position])
                // The click reports the position captured at bind time; setImages calls
                // notifyDataSetChanged, so rebinding refreshes it.
                holder.itemView.setOnClickListener { onClick?.invoke(position) }
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                // Example: with 3 images, page 2 scrolled a quarter of the way, the indicator gets
                // 2, 0 and 0.75. The emptiness check keeps the modulo from dividing by zero.
                if (images.isNotEmpty()) indicator?.onPageScrolled(position, (position + 1) % images.size, 1 - offset)
            }
        })
    }

    fun setImages(urls: List<String?>?, onClick: ((Int) -> Unit)?) {
        // A null list becomes empty, which leaves no pages, zero dots and no auto-turning.
        images = urls.orEmpty()
        this.onClick = onClick
        pager.adapter?.notifyDataSetChanged()
        indicator?.setDotCount(images.size)
        schedule()
    }

    /** Stops turning pages (e.g. while the tab is hidden). */
    fun pause() {
        paused = true
        removeCallbacks(turn)
    }

    fun resume() {
        paused = false
        schedule()
    }

    private fun schedule() {
        removeCallbacks(turn)
        // Removing first keeps at most one turn pending, so repeated calls never stack up and
        // speed turning.
        if (!paused && isAttachedToWindow && images.size > 1) postDelayed(turn, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so no turn runs on a detached view; onAttachedToWindow restarts
        // turning unless the banner is paused.
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }
}
