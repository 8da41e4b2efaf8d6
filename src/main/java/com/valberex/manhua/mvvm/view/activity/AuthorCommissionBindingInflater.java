/*
 * Turns a LayoutInflater into ActivityAuthorCommissionBinding when invoked as a one-argument
 * function. It inflates activity_author_commission, looks up nineteen views in a fixed order and
 * keeps six of them, plus the root, in the binding. An absent view ends in a NullPointerException
 * that names it. A view that is present but of the wrong type ends in a ClassCastException at its
 * cast, even when the binding never keeps it.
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
import com.melvitix.tools.widget.RoundImageView;

import kotlin.jvm.internal.FunctionReferenceImpl;
import databinding.ActivityAuthorCommissionBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton function that inflates activity_author_commission and wraps it in a binding.
 * AuthorCommissionActivity passes it to viewBinding.
 */
public final class AuthorCommissionBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Stateless, so this one shared instance serves every inflation.
     */
    public static final AuthorCommissionBindingInflater instance = new AuthorCommissionBindingInflater();

    public AuthorCommissionBindingInflater() {
        // Arity 1, declared on ActivityAuthorCommissionBinding; the string is the JVM signature of
        // its inflate(LayoutInflater) method.
        super(1, ActivityAuthorCommissionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityAuthorCommissionBinding;", 0);
    }

    // Every view the layout requires must be present, else the missing id is reported
    @Override
    public final Object invoke(Object layoutInflater) {
        // In Java a null passes this cast, so the check on the next line is what rejects null; a
        // non-null argument of another type fails here with ClassCastException.
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        // The exception names the parameter p0.
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        // Inflated without a parent and without attaching; the inflated root is returned inside
        // the binding.
        View inflate = layoutInflater2.inflate(R.layout.activity_author_commission, (ViewGroup) null, false);
        // i always holds the id being checked. On a miss, the error therefore names the first view
        // that was absent. Checks run in this fixed order and stop at the first miss.
        int i = R.id.bottom_layout;
        // Several views are only checked for presence and are not kept in the binding:
        // bottom_layout, content_layout, the tv_2 to tv_1100 texts and top_layout. Removing any of
        // them from the layout still makes inflation throw, even though no field reads them.
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_layout)) != null) {
            // Example: if content_layout is absent, i already holds content_layout here, so the
            // message names it rather than bottom_layout, which was found.
            i = R.id.content_layout;
            // content_layout must be an ImmersiveLayout or a subclass; any other type fails the
            // cast even though the view is not kept.
            if (((ImmersiveLayout) ViewBindings.findChildViewById(inflate, R.id.content_layout)) != null) {
                i = R.id.iv_avatar;
                // The avatar must be a RoundImageView, so it draws with rounded corners; a plain
                // ImageView with this id fails the cast.
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(inflate, R.id.iv_avatar);
                if (roundImageView != null) {
                    i = R.id.iv_close;
                    // Kept as the close icon, the binding's third argument.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                    if (imageView != null) {
                        i = R.id.iv_vip_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_vip_icon);
                        if (imageView2 != null) {
                            i = R.id.name_text;
                            // name_text is kept and is distinct from tv_name, which is looked up
                            // later.
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.name_text);
                            if (textView2 != null) {
                                i = R.id.tv_2;
                                // tv_2 through tv_70 are cast to TextView and then discarded; only
                                // their presence and type matter.
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_2)) != null) {
                                    i = R.id.tv_30;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_30)) != null) {
                                        i = R.id.tv_50;
                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_50)) != null) {
                                            i = R.id.tv_50_1;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_50_1)) != null) {
                                                i = R.id.tv_70;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_70)) != null) {
                                                    i = R.id.tv_name;
                                                    // tv_name is kept and becomes the binding's sixth
                                                    // argument.
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                                                    if (textView3 != null) {
                                                        i = R.id.action_button;
                                                        // action_button is looked up before tv_name_1 to
                                                        // tv_name_4 yet passed last to the constructor;
                                                        // lookup order and argument order are independent.
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_button);
                                                        if (textView != null) {
                                                            i = R.id.tv_name_1;
                                                            // The four tv_name_n views are presence checks only.
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name_1)) != null) {
                                                                i = R.id.tv_name_2;
                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name_2)) != null) {
                                                                    i = R.id.tv_name_3;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name_3)) != null) {
                                                                        i = R.id.tv_name_4;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name_4)) != null) {
                                                                            // Example: with every view but top_layout present, i
                                                                            // holds top_layout when the check below fails, so
                                                                            // the message ends in id/top_layout.
                                                                            i = R.id.top_layout;
                                                                            // top_layout is required to exist but may be any
                                                                            // View type.
                                                                            if (ViewBindings.findChildViewById(inflate, R.id.top_layout) != null) {
                                                                                i = R.id.tv_1100;
                                                                                // tv_1100 is the last check; passing it means all
                                                                                // nineteen lookups succeeded.
                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_1100)) != null) {
                                                                                    // The argument order must match the binding
                                                                                    // constructor: root, avatar, close icon, VIP icon,
                                                                                    // name_text, tv_name, action_button. The cast
                                                                                    // requires the layout's top-level element to be a
                                                                                    // ConstraintLayout.
                                                                                    return new ActivityAuthorCommissionBinding((ConstraintLayout) inflate, roundImageView, imageView, imageView2, textView2, textView3, textView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails. getResourceName gives the full name, e.g.
        // "com.valberex.manhua:id/iv_close", which goes into the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        // Nothing here catches this NullPointerException, so it reaches whoever invoked the
        // function.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
