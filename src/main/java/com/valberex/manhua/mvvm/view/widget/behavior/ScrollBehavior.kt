/*
 * Lets a ViewPager2 sit below a header view with id top_view, inside a CoordinatorLayout. Upward
 * nested scrolls from the current page's list first slide the header up, until it reaches -(height
 * - bottomOffset). Downward scrolls bring the header back only once that list is at its top.
 * onDependentViewChanged keeps the pager under the header and fades and shifts the header's
 * tab_layout. When a touch scroll stops with the header part-collapsed, a shared ValueAnimator
 * snaps it open or shut, either by the stored fling velocity or by distance. onScrollChanged
 * reports each manual and animated header offset.
 */
package com.valberex.manhua.mvvm.view.widget.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import ui.DimenUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.valberex.manhua.R
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * 由NestedScroll功能驱动的滚动行为
 */
class ScrollBehavior constructor(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<ViewPager2>(context, attrs) {

    /**
     * Set only in layoutDependsOn; until then, every header operation here does nothing.
     */
    private var viewRef: WeakReference<View>? = null
    /**
     * Last y velocity seen in onNestedPreFling, read and zeroed by onStopNestedScroll.
     */
    private var velocityY: Float = 0f

    // 嵌套滚动时头部位移变化的回调
    var onScrollChanged: ((value: Float) -> Unit)? = null

    // 标题栏加状态栏的高度
    private var bottomOffset = DimenUtils.dp(46f)

    /**
     * Shared by expand and the snap in onStopNestedScroll; each call restarts it from the header's
     * current offset.
     */
    private val animator by lazy {
        ValueAnimator()
    }

    init {
        if (context != null) {
            // The platform status_bar_height dimen; an id of 0 means it was not found, and nothing
            // is added.
            val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // bottomOffset is the part of the header that stays visible. A 300 px header with a
            // 120 px offset can move up to -180.
            bottomOffset = DimenUtils.dp(46f) + if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
        }
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            getDependency()?.translationY = it.animatedValue as Float
            onScrollChanged?.invoke(it.animatedValue as Float)
        }
    }

    private fun getDependency(): View? {
        return viewRef?.get()
    }

    /**
     * Animates the header back to 0; returns null when no header is known yet.
     */
    public fun expand(): Unit? {
        return getDependency()?.let {
            animator.setFloatValues(it.translationY, 0f)
            animator.start()
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewPager2, dependency: View): Boolean {
        // Only the view with id top_view counts as the dependency.
        return if (dependency.id == R.id.top_view) {
            viewRef = WeakReference(dependency)
            true
        } else {
            false
        }
    }


    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ViewPager2,
        dependency: View
    ): Boolean {
        // With height 300, offset 120 and translationY -90, the result is 1 - 90/180 = 0.5; fully
        // collapsed gives 0.
        val percentage: Float = 1f - abs(dependency.translationY / (dependency.height - bottomOffset))
        // The pager is laid out at y 0 (see onLayoutChild), so this places its top at the header's
        // visible bottom.
        child.translationY = dependency.translationY + dependency.height
        // At translationY -90, the tab moves +45 relative to the header, so on screen it rises
        // only 45 px.
        dependency.findViewById<View>(R.id.tab_layout).translationY = -dependency.translationY / 2
        dependency.findViewById<View>(R.id.tab_layout).alpha = percentage
        return true
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: ViewPager2,
        layoutDirection: Int
    ): Boolean {
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        // A MATCH_PARENT pager is shrunk to the space left below the collapsed header, for example
        // 1920 - 120 = 1800. Storing the height means later passes take the super path.
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val newHeight = (parent.height - bottomOffset).toInt()
            child.layout(0, 0, parent.width, newHeight)
            lp.height = newHeight
            child.layoutParams = lp
            return true
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: ViewPager2,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Stored before the check, so onStopNestedScroll sees every fling's velocity. Returning
        // true keeps the list from flinging while the header can still move.
        this.velocityY = velocityY
        // 头部已完全收起时不拦截
        getDependency()?.also {
            if (abs(it.translationY) < it.height - bottomOffset) {
                return true
            }
        }
        return false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewPager2,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        var rootV:View? =null;
        // Picks the list for the current page; any other page index leaves rootV null, and nothing
        // is consumed.
        when (child.currentItem) {
            0 -> {
                rootV = child.rootView.findViewById(R.id.comic_recycler_view);
            }
            1 -> {
                rootV = child.rootView.findViewById(R.id.article_recycler_view);
            }
            2 -> {
                rootV = child.rootView.findViewById(R.id.question_school_recycler_view);
            }
        }

        // Only finger-driven steps move the header; fling steps of type TYPE_NON_TOUCH go to the
        // list.
        if (rootV is ScrollingView && type==ViewCompat.TYPE_TOUCH) {
            if (dy > 0) {
                getDependency()?.also {
                    val deltaMax = -(it.height - bottomOffset)
                    if (it.translationY > deltaMax) {
                        // From -150 with dy 50, this gives -200, which is clamped to -180; the
                        // whole dy is still reported as consumed.
                        var delta = it.translationY - dy
                        if (delta < deltaMax) {
                            delta = deltaMax
                        }
                        it.translationY = delta
                        onScrollChanged?.invoke(delta)
                        consumed[1] = dy
                    }
                }
            } else if (dy < 0) {
                // Downward drags scroll the list back to its top before the header is pulled down.
                if (!rootV.canScrollVertically(-1)) {
                    getDependency()?.also {
                        if (it.translationY < 0) {
                            // dy is negative here, so the header moves down. For example, -30 with
                            // dy -50 gives 20, which is clamped to 0.
                            var delta = it.translationY - dy
                            if (delta > 0) {
                                delta = 0f
                            }
                            it.translationY = delta
                            onScrollChanged?.invoke(delta)
                            consumed[1] = dy
                        }
                    }
                }
            }
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewPager2,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if(type==ViewCompat.TYPE_TOUCH){
            // A new finger scroll stops any running snap, so the drag takes over from the current
            // offset.
            animator.cancel()
        }
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ViewPager2,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        if (type == ViewCompat.TYPE_TOUCH) {
            getDependency()?.also {
                // The full collapse distance of the header.
                val childHeight = (it.height - bottomOffset).toFloat()
                // 头部处于部分收起状态时
                if (it.translationY < 0 && it.translationY > -childHeight) {
                    // 快速滑动时按方向展开或收起
                    when {
                        // Flings faster than 5000 in either direction snap by direction; slower
                        // ones snap by distance below.
                        velocityY < -5000 -> {
                            expand()
                        }
                        velocityY > 5000 -> {
                            animator.setFloatValues(it.translationY, -childHeight)
                            animator.start()
                        }
                        else -> {
                            // With childHeight 180, an offset of -80 opens the header (80 < 90),
                            // and -100 collapses it.
                            if (abs(it.translationY) < childHeight / 2) {
                                // 未超过一半距离时回到展开状态
                                animator.setFloatValues(it.translationY, 0f)
                            } else {
                                animator.setFloatValues(it.translationY, -childHeight)
                            }
                            animator.start()
                        }
                    }
                }
            }
            // A later drag that ends without a fling snaps by distance, not by this fling's speed.
            velocityY = 0f
        }
    }
}
