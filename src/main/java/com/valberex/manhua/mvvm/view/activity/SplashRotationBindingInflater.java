/*
 * Builds an ActivitySplashBinding from the activity_splash layout, through one shared one-argument
 * function object. invoke inflates the layout without a parent, requires a FrameLayout with the
 * content_layout id, and wraps the root and that frame in the binding.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import databinding.ActivitySplashBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
/**
 * Inflater for ActivitySplashBinding, used by lazyViewBinding.
 */
public final class SplashRotationBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * It holds no state, so one instance serves every caller.
     */
    public static final SplashRotationBindingInflater INSTANCE = new SplashRotationBindingInflater();

    public SplashRotationBindingInflater() {
        super(1, ActivitySplashBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivitySplashBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        // The root comes back detached, with no layout params, for the caller to attach.
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        // fl is the only required child. If it is missing, inflation throws with its resource
        // name. The root must be a ConstraintLayout.
        FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_layout);
        if (fl == null) {
            // The resource name is looked up only on this failure path.
            String resourceName = view.getResources().getResourceName(R.id.content_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A successful inflate always returns a binding holding both the root and the frame.
        return new ActivitySplashBinding((ConstraintLayout) view, fl);
    }
}
