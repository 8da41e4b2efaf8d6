/*
 * Turns touches into thumb moves for AgileSeekBar. GestureListener writes thumbOffset (pixels,
 * 0..trackWidth) and progressValue (0..maxProgress, through progressAt), reports the progress and
 * redraws. A tap hands the end progress to AgileSeekBar.animateTo, whose animator listeners step
 * thumbOffset and redraw.
 */
package seekbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import com.valberex.manhua.mvvm.view.widget.AgileSeekBar

// The moving parts of AgileSeekBar: its thumb animator, the gestures that move the thumb, and the
// animator's listeners.

/** Makes the seek bar's one thumb animator. */
object AnimatorFactory : () -> ValueAnimator {
    /**
     * Each call returns a new ValueAnimator with no values or listeners set.
     */
    override fun invoke(): ValueAnimator = ValueAnimator()
}

/** The progress at x pixels along the track, within 0..maxProgress. */
private fun AgileSeekBar.progressAt(x: Float): Float =
    if (trackWidth <= 0f) 0f else (x / trackWidth * maxProgress).coerceIn(0f, maxProgress)

/**
 * A touch takes hold of the bar (lockFactor 1: the parent may not intercept, and letting go reports
 * the progress to onReleaseListener); a drag moves the thumb with the finger, a tap animates it there.
 * Each move reports the new progress to onProgressListener.
 */
class GestureListener(private val seekBar: AgileSeekBar) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        seekBar.lockFactor = 1f
        // Returning true claims the gesture, so the later scroll and tap callbacks arrive.
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // distanceX is the previous x minus the current one, so subtracting it follows the finger:
        // a 10 px move to the right gives -10 and adds 10. coerceAtLeast keeps the upper bound
        // from dropping below 0, which would make coerceIn throw.
        seekBar.thumbOffset = (seekBar.thumbOffset - distanceX).coerceIn(0f, seekBar.trackWidth.coerceAtLeast(0f))
        moved(seekBar.progressAt(seekBar.thumbOffset))
        seekBar.invalidate()
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Subtracting the padding turns view x into track x. With trackWidth 200 and maxProgress
        // 100, a track x of 50 gives 25, and 250 clamps to 100.
        val progress = seekBar.progressAt(e.x - seekBar.horizontalPadding)
        moved(progress)
        // Progress is reported before the thumb starts moving, so listeners see the end value at
        // once.
        AgileSeekBar.animateTo(seekBar, progress)
        return true
    }

    private fun moved(progress: Float) {
        seekBar.progressValue = progress
        seekBar.onProgressListener?.invoke(progress)
    }
}

/** Moves the thumb along with the animator (kind 0: the seek bar's thumb offset). */
class SwitchUpdateListener(private val seekBar: AgileSeekBar, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; the cast fails otherwise.
        seekBar.thumbOffset = animation.animatedValue as Float
        seekBar.invalidate()
    }
}

/** Redraws the bar where the animation ends. */
class AnimatorStateListener(private val seekBar: AgileSeekBar) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also runs after a cancel, so the bar redraws either way.
        seekBar.invalidate()
    }
}
