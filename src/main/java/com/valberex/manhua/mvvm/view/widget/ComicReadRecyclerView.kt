/*
 * A RecyclerView that passes its touch stream to a GestureDetector before normal dispatch.
 * Single-tap, fling and scroll gestures are forwarded to onReadGestureListener, if one is set.
 * Scrolling and child touches work as usual, because the listener only observes the events.
 */
package com.valberex.manhua.mvvm.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** The reader's page list; it reports taps, flings and drags to onReadGestureListener. */
class ComicReadRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    interface OnReadGestureListener {
        fun onTap(motionEvent: MotionEvent)
        /**
         * The first event is nullable because GestureDetector may supply none for the gesture's
         * start.
         */
        fun onFling(firstEvent: MotionEvent?, secondEvent: MotionEvent, velocityX: Float, velocityY: Float)
        fun onScroll(firstEvent: MotionEvent?, secondEvent: MotionEvent, distanceX: Float, distanceY: Float)
    }

    var onReadGestureListener: OnReadGestureListener? = null

    /**
     * The detector is built once, together with the view, and reads the listener each time, so the
     * listener can be swapped at any time.
     */
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onReadGestureListener?.onTap(e)
            // Returning false keeps these callbacks from claiming the gesture. dispatchTouchEvent
            // ignores the detector's result in any case.
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onReadGestureListener?.onFling(e1, e2, velocityX, velocityY)
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            onReadGestureListener?.onScroll(e1, e2, distanceX, distanceY)
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Feeding the detector before super means it sees every event, including those that
        // children or the list itself consume.
        detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
