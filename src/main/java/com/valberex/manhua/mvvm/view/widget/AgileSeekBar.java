/*
 * Draws a horizontal slider as three layers: a rounded background over the whole view, a progress
 * fill inset by padding, and a circular thumb placed by thumbOffset. The constructor reads the
 * corner radii and padding from styled attributes and sets up one lazily created ValueAnimator
 * (300 ms, decelerating), whose update and state events go to listener objects given this view;
 * animateTo moves the thumb through it. onMeasure derives the track geometry that onDraw and
 * animateTo read. Touches go to a gesture detector, and while lockFactor is 1 the parent may not
 * intercept them.
 */
package com.valberex.manhua.mvvm.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.GestureDetectorCompat;

import com.valberex.manhua.R;

import kotlin.Unit;
import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import seekbar.SwitchUpdateListener;
import seekbar.GestureListener;
import seekbar.AnimatorFactory;
import seekbar.AnimatorStateListener;

public final class AgileSeekBar extends View {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared by all three layers; setPaintColor resets it before each one so a layer's style does
     * not carry into the next.
     */
    public final Paint paint = new Paint();
    public float cornerRadius;
    public float progressCornerRadius;
    public float padding;
    /**
     * Progress value that maps to the full trackWidth in animateTo.
     */
    public float maxProgress = 100.0f;
    public float progressValue;
    public int progressColor = Color.parseColor("#31CEF7");
    public int backgroundColor = Color.parseColor("#EAE6EB");
    public int thumbColor = Color.WHITE;
    public int viewHeight;
    public int viewWidth;
    public GestureDetectorCompat gestureDetectorCompat;
    /**
     * Only the exact value 1.0f makes dispatchTouchEvent block parent interception and report
     * releases.
     */
    public float lockFactor;
    /**
     * Set to padding by onMeasure; onDraw uses it as the top edge of the progress fill.
     */
    public float trackLeft;
    public float trackWidth;
    public float trackBottom;
    public float horizontalPadding;
    public float thumbOffset;
    @Nullable
    public Function1<? super Float, Unit> onProgressListener;
    @Nullable
    public Function1<? super Float, Unit> onReleaseListener;
    public final Lazy animatorHolder = LazyKt.lazy(AnimatorFactory.INSTANCE);

    public AgileSeekBar(Context context, AttributeSet attribute) {
        super(context, attribute);
        // Without a context or attributes, the radii and padding stay 0.
        if (context != null && attribute != null) {
            TypedArray attrb = context.obtainStyledAttributes(attribute, R.styleable.AgileSeekBar);
            this.cornerRadius = attrb.getDimension(0, 0.0f);
            this.progressCornerRadius = attrb.getDimension(1, 0.0f);
            this.padding = attrb.getDimension(2, 0.0f);
            attrb.recycle();
        }
        this.gestureDetectorCompat = new GestureDetectorCompat(context, new GestureListener(this));
        this.getVa().setDuration(300L);
        this.getVa().setInterpolator(new DecelerateInterpolator());
        this.getVa().addUpdateListener(new SwitchUpdateListener(this, DEFAULT_INDEX));
        this.getVa().addListener(new AnimatorStateListener(this));
    }

    // Animates the thumb from its current offset to the offset of the given progress.
    public static void animateTo(AgileSeekBar seekBar, float pos) {
        float start = seekBar.thumbOffset;
        // Maps progress to pixels: with maxProgress 100 and trackWidth 600, pos 25 gives 150.
        float end = pos / seekBar.maxProgress * seekBar.trackWidth;
        // Cancelling first drops any running animation, so the new one starts from the thumb's
        // current offset.
        seekBar.getVa().cancel();
        seekBar.getVa().setFloatValues(start, end);
        seekBar.getVa().start();
    }

    @Override
    public final boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        GestureDetectorCompat gesDetCompat = this.gestureDetectorCompat;
        boolean handleTouch = false;
        // The detector sees every event before the normal dispatch runs.
        boolean result = gesDetCompat.onTouchEvent(event);
        if (this.lockFactor == 1.0f) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            // Either an up or a cancel ends the gesture, and both report the current
            // progressValue.
            if (event != null && event.getAction() == MotionEvent.ACTION_UP || event != null && event.getAction() == MotionEvent.ACTION_CANCEL) {
                Function1<? super Float, Unit> onReleaseListener = this.onReleaseListener;
                if (onReleaseListener != null) {
                    onReleaseListener.invoke(this.progressValue);
                }
            }
        }
        // The event counts as handled if either the normal dispatch or the gesture detector
        // consumed it.
        if (!super.dispatchTouchEvent(event) && !result) {
            handleTouch = false;
        } else {
            handleTouch = true;
        }

        return handleTouch;
    }

    @Override
    public final void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        this.setPaintColor(this.backgroundColor);
        if (canvas != null) {
            canvas.drawRoundRect(0, 0, this.viewWidth, this.viewHeight, this.cornerRadius, this.cornerRadius, this.paint);
        }

        this.setPaintColor(this.progressColor);
        float progressRight = this.horizontalPadding + this.thumbOffset;
        // Keeps the fill at least viewHeight wide: height 40, padding 4, offset 10 gives 14,
        // raised to 40.
        if (progressRight < (float) this.viewHeight) {
            progressRight = (float) this.viewHeight;
        }

        if (canvas != null) {
            canvas.drawRoundRect(this.horizontalPadding, this.trackLeft, progressRight - 1, this.trackBottom, this.progressCornerRadius, this.progressCornerRadius, this.paint);
        }

        this.setPaintColor(this.thumbColor);
        // Set after setPaintColor because its reset would clear the style.
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Puts the thumb centre half a height before the fill's end, clamped so the circle of
        // radius viewHeight/2 stays inside the left edge: height 40, padding 4, offset 30 gives
        // 14, raised to 20.
        float thumbPos = this.horizontalPadding + this.thumbOffset - (float) (this.viewHeight / 2);
        if (thumbPos < (float) (this.viewHeight / 2)) {
            thumbPos = (float) this.viewHeight / 2.0f;
        }

        if (canvas != null) {
            canvas.drawCircle(thumbPos, (this.trackLeft + this.trackBottom) / (float) 2, (float) this.viewHeight / (float) 2, this.paint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.trackLeft = this.padding;
        this.trackBottom = this.viewHeight - this.padding;
        this.horizontalPadding = this.padding;
        // Padding is taken from both sides: width 300 with padding 4 gives 292.
        this.trackWidth = this.viewWidth - 2 * this.padding;
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        this.invalidate();
    }

    public final void setPaintColor(int color) {
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
    }

    private final ValueAnimator getVa() {
        return (ValueAnimator) this.animatorHolder.getValue();
    }
}
