package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;
import com.valberex.manhua.mvvm.view.widget.SpaceRecyclerView;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivitySeeMoreBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
/**
 * Inflates the see-more layout and looks up each required view. It throws with the resource name
 * of the first view that is missing.
 */
public final class SeeMoreBindingInflater extends FunctionReferenceImpl implements Function1 {

    public static final SeeMoreBindingInflater INSTANCE = new SeeMoreBindingInflater();

    public SeeMoreBindingInflater() {
        super(1, ActivitySeeMoreBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivitySeeMoreBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and not attached, so the caller adds the root view.
        View view = layoutInflater.inflate(2131427381, null, false);
        // missingId is set before each lookup, so the exception names the view whose lookup
        // returned null.
        int missingId = 2131230843;
        // This ConstraintLayout and the ImmersiveLayout below are only checked for presence; the
        // binding does not keep them.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131230843) != null) {
            missingId = 2131230941;
            if ((ImmersiveLayout) ViewBindings.findChildViewById(view, 2131230941) != null) {
                missingId = 2131231043;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, 2131231043);
                if (ivBack != null) {
                    missingId = 2131231775;
                    SpaceRecyclerView rvList = (SpaceRecyclerView) ViewBindings.findChildViewById(view, 2131231775);
                    if (rvList != null) {
                        missingId = 2131231850;
                        SpringLayout springLayout = (SpringLayout) ViewBindings.findChildViewById(view, 2131231850);
                        if (springLayout != null) {
                            missingId = 2131232106;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, 2131232106);
                            if (tvTitle != null) {
                                // The root is cast to ConstraintLayout, so a different root type
                                // in the layout throws ClassCastException.
                                return new ActivitySeeMoreBinding((ConstraintLayout) view, ivBack, rvList, springLayout, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
