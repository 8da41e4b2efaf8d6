/*
 * Clips everything the ImageView draws to a rounded rectangle matching the view's current size,
 * and rebuilds that rectangle on every draw.
 */
package com.melvitix.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/** An ImageView (a Coil target) with rounded corners. */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();
    /**
     * Eight dp converted to pixels once, at construction; for example, 24px at density 3.
     */
    private final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resetting first keeps each draw from adding another rectangle to the same path.
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw rounds the image; the background, drawn earlier by
        // View.draw, is not clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
