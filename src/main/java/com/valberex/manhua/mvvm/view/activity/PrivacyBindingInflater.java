/*
 * Builds an ActivityPrivacyBinding from the activity_privacy layout, as a one-argument function
 * object passed where a reference to ActivityPrivacyBinding.inflate is expected. invoke inflates
 * the layout without a parent, then checks seven required child ids in a fixed order, setting each
 * id before it is looked up. If all seven are found, the root and four of the children go into the
 * binding. At the first miss the checks stop, and that id's resource name is thrown in a
 * NullPointerException.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;

import kotlin.jvm.internal.FunctionReferenceImpl;
import databinding.ActivityPrivacyBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton inflate function for activity_privacy, passed to lazyViewBinding.
 */
public final class PrivacyBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * It holds no state, so this one instance is shared by every caller. It is created when the
     * class is first loaded.
     */
    public static final PrivacyBindingInflater instance = new PrivacyBindingInflater();

    /**
     * The arguments record the arity and the owner, name and JVM signature of the inflate method
     * being referred to. The lookups in invoke do not call that method.
     */
    public PrivacyBindingInflater() {
        super(1, ActivityPrivacyBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityPrivacyBinding;", 0);
    }

    // Every view the layout requires must be present, else the missing id is reported
    @Override
    public final Object invoke(Object layoutInflater) {
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        // A null inflater fails here with a NullPointerException naming p0, before any layout is
        // inflated.
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        // With no parent and attachToRoot false, the root comes back detached and without layout
        // params, and the caller attaches it.
        View inflate = layoutInflater2.inflate(R.layout.activity_privacy, (ViewGroup) null, false);
        // i tracks the id under check, so the error names the first view not found.
        int i = R.id.content_layout;
        // content_layout, divider_top and tips are required but not kept in
        // the binding.
        if (((ImmersiveLayout) ViewBindings.findChildViewById(inflate, R.id.content_layout)) != null) {
            i = R.id.divider_top;
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.divider_top)) != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                if (imageView != null) {
                    i = R.id.tips;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tips)) != null) {
                        i = R.id.tv_agreement;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_agreement);
                        if (textView != null) {
                            i = R.id.title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (textView2 != null) {
                                i = R.id.tv_description;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
                                if (textView3 != null) {
                                    // The argument order is: root, close icon, agreement text,
                                    // title, description.
                                    return new ActivityPrivacyBinding((ConstraintLayout) inflate, imageView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // e.g. "com.valberex.manhua:id/tv_agreement" when that view is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        // The exception is a NullPointerException even though a view is missing. If tips and title
        // are both absent, only tips is named, because the checks stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
