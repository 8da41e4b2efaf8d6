/*
 * Inflates the see-more screen's layout and wraps it in its binding. Each required child is looked
 * up by id in a fixed order, and missingId is set ahead of each lookup, so the first null result
 * ends in a NullPointerException naming that view. bar_title and content_layout must exist but
 * stay out of the binding. Only the root, back icon, list, spring layout and title text go into
 * it. SeeMoreActivity uses INSTANCE as its binding factory.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;
import com.valberex.manhua.mvvm.view.widget.SpaceRecyclerView;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivitySeeMoreBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
public final class SeeMoreBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * A shared, stateless instance used as the binding factory.
     */
    public static final SeeMoreBindingInflater INSTANCE = new SeeMoreBindingInflater();

    public SeeMoreBindingInflater() {
        // Metadata that identifies this object as a reference to the binding's one-argument static
        // inflate method.
        super(1, ActivitySeeMoreBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivitySeeMoreBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated without a parent and not attached, so the caller decides where the root goes.
        View view = layoutInflater.inflate(R.layout.activity_see_more, null, false);
        int missingId = R.id.bar_title;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bar_title) != null) {
            missingId = R.id.content_layout;
            if ((ImmersiveLayout) ViewBindings.findChildViewById(view, R.id.content_layout) != null) {
                missingId = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    // The view with id rv is the list the activity fills.
                    missingId = R.id.rv;
                    SpaceRecyclerView rvList = (SpaceRecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                    if (rvList != null) {
                        // srl is the spring layout that the activity wires for refresh and
                        // load-more.
                        missingId = R.id.srl;
                        SpringLayout springLayout = (SpringLayout) ViewBindings.findChildViewById(view, R.id.srl);
                        if (springLayout != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                // The root is cast to ConstraintLayout, and the cast throws
                                // ClassCastException if the layout's root is of another type.
                                return new ActivitySeeMoreBinding((ConstraintLayout) view, ivBack, rvList, springLayout, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name of the failing id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
