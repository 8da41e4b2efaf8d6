/*
 * Draws a row of page dots whose selected color cross-fades between the current and next page
 * while paging scrolls. setDotCount fixes the number of dots and resets the selection to page 0,
 * onPageScrolled stores the scroll state and redraws, and onMeasure records the width that onDraw
 * uses for horizontal alignment. The alignMode attribute chooses left, centered or right
 * placement.
 */
package com.valberex.manhua.mvvm.view.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valberex.manhua.R;

import indicator.BaseIndicatorView;

public final class IndicatorDotView extends BaseIndicatorView {
    public int pageCount;
    public int nextPosition;
    /**
     * Fraction used as the current dot's overlay opacity, with the next dot getting the remainder.
     */
    public float positionOffset;
    public int viewWidth;
    public int currentPosition;
    public int viewHeight;
    public int dotSize = 20;
    public int dotSpacing = 20;
    public int normalColor = Color.parseColor("#332F3030");
    public int selectedColor = Color.parseColor("#FF5175");
    public Paint paint;
    public int alignMode;

    public IndicatorDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorDotView);
        // Attribute index 0 of the styleable; a missing value gives mode 1, the centered layout.
        alignMode = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = dotSize / 2f;
        int index;
        float left;
        int w = pageCount * (dotSize / 2);
        int d = dotSpacing * (pageCount - 1);
        // Example with 3 dots at default sizes: 3*10 + 20*2 = 70.
        int plainWidth = w + d;
        int leftPadding = 0;
        switch (alignMode) {
            case 0:
                leftPadding = dotSpacing;
                break;
            case 2:
                // With viewWidth 300 and the 3-dot example, this gives 300 - 70 - 40 = 190 as the
                // first dot's center.
                leftPadding = viewWidth - plainWidth - (pageCount - 1) * dotSpacing;
                break;
            case 1:
            default:
                // Centered case: 150 - 35 = 115, so the dots' centers sit at 115, 155 and 195.
                leftPadding = (viewWidth / 2) - (plainWidth / 2);
                break;
        }
        for (index = 0; index < pageCount; index++) {
            paint.setShadowLayer(0.5f, 0.5f, 0.5f, Color.GRAY);
            // setColor replaces alpha as well, so this undoes the alpha left by the previous dot's
            // overlay.
            paint.setColor(normalColor);
            // The x value is a circle center, so each dot sits dotSize + dotSpacing after the
            // previous one.
            left = leftPadding + index * (dotSize + dotSpacing);
            canvas.drawCircle(left, viewHeight / 2f, r, paint);
            if (index == currentPosition) {
                paint.setColor(selectedColor);
                // The selected overlay is drawn over the normal dot; offset 1 makes it fully
                // opaque.
                paint.setAlpha((int) (positionOffset * 255));
                canvas.drawCircle(left, viewHeight / 2f, r, paint);
            } else {
                if (index == nextPosition) {
                    paint.setColor(selectedColor);
                    // The next dot gets the complementary opacity, so the two overlays' opacities
                    // add up to 255.
                    paint.setAlpha((int) ((1 - positionOffset) * 255));
                    canvas.drawCircle(left, viewHeight / 2f, r, paint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores the incoming spec and is always twice the dot size.
        viewHeight = dotSize * 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onPageScrolled(int position, int nextPosition, float positionOffset) {
        this.currentPosition = position;
        this.nextPosition = nextPosition;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public final void setDotCount(int count) {
        pageCount = count;
        currentPosition = 0;
        nextPosition = 1;
        // Offset 1 makes dot 0 fully selected and dot 1's overlay transparent.
        positionOffset = 1;
        invalidate();
    }
}
