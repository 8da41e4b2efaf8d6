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
        // Every event goes only to the listener; super is never called, so children receive no
        // touches.
        Function1<? super MotionEvent, Unit> listener = this.touchListener;
        if (listener != null) {
            listener.invoke(event);
        }

        // Always true, so this layout claims every gesture even when no listener is set.
        return true;
    }

    @Nullable
    public final Function1<MotionEvent, Unit> getDisTouchEvent() {
        return (Function1<MotionEvent, Unit>) this.touchListener;
    }

    public final void setDisTouchEvent(@Nullable Function1<? super MotionEvent, Unit> listener) {
        this.touchListener = listener;
    }
}
