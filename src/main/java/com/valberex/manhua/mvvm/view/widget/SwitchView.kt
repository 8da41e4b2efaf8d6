/*
 * Draws a two-state toggle as a pill-shaped track that cross-fades between the off and on colours,
 * with a shadowed circular thumb that slides between the two ends. onMeasure derives the thumb's
 * two resting x positions from the view height. A click starts a 200 ms ValueAnimator from the
 * current thumb x toward the other end. Its update listener moves the thumb and sets the fade
 * progress, and its end listener flips `checked` and notifies the listener. Assigning `checked`
 * directly jumps to the end state without animation and is dropped while an animation runs.
 */
package com.valberex.manhua.mvvm.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import ui.DimenUtils
import androidx.core.content.ContextCompat
import com.valberex.manhua.R

class SwitchView : View {
    /**
     * Current x of the thumb centre, kept between centerX (off) and checkedX (on).
     */
    private var thumbX = 0f
    private var centerY = 0f
    /**
     * Off position of the thumb centre: half the height, so the thumb sits flush at the left end.
     */
    private var centerX = 0f
    /**
     * True from onAnimationStart to onAnimationEnd; the `checked` setter ignores writes while it
     * is set.
     */
    private var animating = false
    private var thumbRadius = 0f
    private var viewWidth = 0
    private var viewHeight = 0

    private val paint by lazy { Paint() }
    /**
     * Replaced by DimenUtils.dp(2f) in the constructor; it blurs the thumb shadow, offsets it down
     * by half, and is subtracted from the thumb radius.
     */
    private var shadowRadius =8f
    private var offColor = Color.parseColor("#ECECEC")
    private var onColor = Color.parseColor("#23C32B")
    private var thumbColor = Color.WHITE
    private var onText: String? = null
    private var offText: String? = null
    private var textSize = 32f
    /**
     * Added to centerY so the text's glyph box is centred vertically; computed once from the font
     * metrics.
     */
    private var textBaseline = 0f
    private var textColor =Color.parseColor("#979797")
    private var secondaryTextColor = Color.parseColor("#ffffff")

    private var checkedX = 0f
    private var animator: ValueAnimator? = null
    /**
     * 0 when off, 1 when on; it is the on-track alpha fraction, and the off track gets the
     * remainder.
     */
    private var animationProgress = 0f
    /**
     * Invoked only after an animated toggle, never by the `checked` setter.
     */
    private var onCheckedChanged: ((checked: Boolean) -> Unit)? = null
    var checked: Boolean = false
        set(checked) {
            if (field != checked && !animating) {
                field = checked
                thumbX = if (checked) checkedX else centerX
                animationProgress = if (checked) 1f else 0f
                invalidate()
            }
        }

    /**
     * Uses the raw spec sizes. For 100x40 px, centerX = 20, checkedX = 80 and thumbRadius = 20 -
     * shadowRadius. The thumb is re-synced to `checked` here because a setter call before
     * measuring used zero positions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        centerX = viewHeight / 2f
        centerY = viewHeight / 2f
        checkedX = viewWidth - viewHeight / 2f
        thumbRadius = viewHeight / 2f - shadowRadius
        thumbX = if (checked) checkedX else centerX
        animationProgress = if (checked) 1f else 0f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The paint is shared, and the thumb's shadow from the previous frame is still set, so it
        // is cleared before drawing the track.
        paint.setShadowLayer(0f, 0f, 0f, 0)
        paint.color = offColor
        // For a progress of 0.25, the off track gets alpha 191 and the on track gets alpha 63.
        paint.alpha = ((1f - animationProgress) * 255).toInt()
        canvas?.drawRoundRect(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            viewHeight / 2f,
            viewHeight / 2f,
            paint
        )

        paint.color = onColor
        paint.alpha = (animationProgress * 255).toInt()
        canvas?.drawRoundRect(
            0f,
            0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            viewHeight / 2f,
            viewHeight / 2f,
            paint
        )

        paint.alpha = 255
        if (onText != null) {
            paint.color = textColor
            canvas?.drawText(onText!!, centerX - textSize / 2f, centerY + textBaseline,  paint)
        }

        if (offText != null) {
            paint.color = secondaryTextColor
            canvas?.drawText(offText!!, centerX - textSize / 2,  centerY + textBaseline,  paint)
        }

        // The shadow is offset down by half its radius, and it applies only to the thumb drawn
        // next.
        paint.setShadowLayer(shadowRadius, 0f, shadowRadius / 2, ContextCompat.getColor(getContext(), R.color.cartoon_color_10000000))

        paint.color = thumbColor
        canvas?.drawCircle(thumbX, centerY, thumbRadius, paint)
    }


    /**
     * Attributes are read by positional index into R.styleable.SwitchView, so the indexes must
     * match the declared attribute order.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchView)
        offColor = ta.getColor(0, offColor)
        onColor = ta.getColor(1, onColor)
        textColor = ta.getColor(2, textColor)
        secondaryTextColor = ta.getColor(3, secondaryTextColor)

        thumbColor = ta.getColor(7, thumbColor)
        onText = ta.getString(4)
        offText = ta.getString(5)
        ta.recycle()

        shadowRadius = DimenUtils.dp(2f)
        textSize = DimenUtils.dp(12f)

        paint.isAntiAlias = true
        paint.textSize = textSize

        val fontMetrics = paint.fontMetrics
        // With top = -30 and bottom = 8, this gives 19 - 8 = 11, so the glyphs span centerY - 19
        // to centerY + 19.
        textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom

        animator = ValueAnimator().apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // The track colours follow the thumb, and each frame is drawn.
                thumbX = it.animatedValue as Float
                // Maps the thumb x linearly to 0..1. With centerX 20 and checkedX 80, a thumb x of
                // 50 gives 0.5.
                animationProgress = (thumbX - centerX) / (checkedX - centerX)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // A cancel also fires onAnimationEnd, so this flag stops a cancelled run from
                // toggling. It is reset for the next run.
                private var animationCancel = false
                override fun onAnimationCancel(animation: Animator) {
                    animationCancel = true
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cleared before the flip below, because the `checked` setter refuses changes
                    // while `animating` is true.
                    animating = false
                    if (!animationCancel) {
                        checked = !checked
                        onCheckedChanged?.invoke(checked)
                    }
                    animationCancel = false
                }
            })
        }
        val vibrator = getContext()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        setOnClickListener {
            // Clicks during a running animation are ignored.
            if (animator?.isRunning != true) {
                // The target comes from the not-yet-flipped `checked`; the flip happens in
                // onAnimationEnd.
                animator?.setFloatValues(thumbX, if (checked) centerX else checkedX)
                animator?.start()
            }
        }
    }

    /** The callers' names: isChecked for checked, setOnCheckedChanged for the listener. */
    var isChecked: Boolean
        /**
         * Otherwise the setter would compile to setChecked, the JVM name already used by
         * `checked`'s setter.
         */
        @JvmName("isCheckedState") get() = checked
        @JvmName("setCheckedState") set(value) { checked = value }

    fun setOnCheckedChanged(listener: (checked: Boolean) -> Unit) {
        onCheckedChanged = listener
    }
}
