/*
 * ConstraintLayout that hands every touch event to an optional callback, set through
 * setDisTouchEvent, before dispatching it normally; the callback cannot consume or block the
 * event.
 */
package com.valberex.manhua.mvvm.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyConstraintLayout extends ConstraintLayout {
    @Nullable
    public Function1<? super MotionEvent, Unit> touchListener;

    public MyConstraintLayout(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        // The listener sees every event first; the children then receive it as usual.
        Function1<? super MotionEvent, Unit> listener = this.touchListener;
        if (listener != null) {
            listener.invoke(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the stored callback, or null when none is set, cast from its wildcard type.
     */
    @Nullable
    public final Function1<MotionEvent, Unit> getDisTouchEvent() {
        return (Function1<MotionEvent, Unit>) this.touchListener;
    }

    /**
     * Passing null stops events from being forwarded.
     */
    public final void setDisTouchEvent(@Nullable Function1<? super MotionEvent, Unit> listener) {
        this.touchListener = listener;
    }
}
