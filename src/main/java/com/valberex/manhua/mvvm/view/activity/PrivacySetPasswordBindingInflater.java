package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityPrivacySetPasseordBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
/**
 * Inflates the layout and looks up each required child view. It throws, naming the missing view,
 * instead of returning a binding with null fields.
 */
public final class PrivacySetPasswordBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final PrivacySetPasswordBindingInflater INSTANCE = new PrivacySetPasswordBindingInflater();

    public PrivacySetPasswordBindingInflater() {
        super(1, ActivityPrivacySetPasseordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityPrivacySetPasseordBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and not attached, so the caller is responsible for adding the
        // root view.
        View view = layoutInflater.inflate(2131427373, null, false);
        // missingId is updated before each lookup, so when a lookup returns null it names exactly
        // the view that failed.
        int missingId = 2131230924;
        EditText etPassword = (EditText) ViewBindings.findChildViewById(view, 2131230924);
        if (etPassword != null) {
            missingId = 2131230929;
            // The confirmation field; some views are only checked for presence and are not passed to the binding.
            EditText etPasswordConfirm = (EditText) ViewBindings.findChildViewById(view, 2131230929);
            if (etPasswordConfirm != null) {
                missingId = 2131230941;
                if ((ImmersiveLayout) ViewBindings.findChildViewById(view, 2131230941) != null) {
                    missingId = 2131231043;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, 2131231043);
                    if (ivBack != null) {
                        missingId = 2131231878;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131231878) != null) {
                            missingId = com.kwad.sdk.R.id.title;
                            if ((TextView) ViewBindings.findChildViewById(view, com.kwad.sdk.R.id.title) != null) {
                                missingId = 2131232061;
                                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, 2131232061);
                                if (tvConfirm != null) {
                                    // The root is cast to ConstraintLayout, so a different root
                                    // type in the layout throws ClassCastException.
                                    return new ActivityPrivacySetPasseordBinding((ConstraintLayout) view, etPassword, etPasswordConfirm, ivBack, tvConfirm);
                                }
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
