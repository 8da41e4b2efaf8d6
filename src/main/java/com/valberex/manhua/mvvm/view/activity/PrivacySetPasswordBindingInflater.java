/*
 * Builds the privacy-password screen's binding from a LayoutInflater. It inflates the layout,
 * looks up each required child by id and returns a binding that holds the root and four child
 * views. The lookups run in a fixed nested order, and the first one that returns null ends in a
 * NullPointerException naming that view's resource. The activity uses the singleton INSTANCE as
 * its binding factory.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;

import kotlin.jvm.internal.Intrinsics;
import databinding.ActivityPrivacySetPasseordBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
public final class PrivacySetPasswordBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * A single shared instance, so every activity reuses one stateless function object.
     */
    public static final PrivacySetPasswordBindingInflater INSTANCE = new PrivacySetPasswordBindingInflater();

    public PrivacySetPasswordBindingInflater() {
        // Describes this object as a one-argument reference to the binding class's static inflate
        // method; Kotlin uses these strings to reflect on and compare function references.
        super(1, ActivityPrivacySetPasseordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityPrivacySetPasseordBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // A null parent with attachToRoot false returns the layout's own root without attaching it
        // anywhere.
        View view = layoutInflater.inflate(R.layout.activity_privacy_set_passeord, null, false);
        // missingId is set before each lookup, so when a lookup returns null it already names the
        // view that was not found. For example, a missing et_password_confirm makes the message
        // carry that id's resource name.
        int missingId = R.id.et_password;
        EditText etPassword = (EditText) ViewBindings.findChildViewById(view, R.id.et_password);
        if (etPassword != null) {
            missingId = R.id.et_password_confirm;
            // The confirmation field; some views are only checked for presence and are not passed to the binding.
            EditText etPasswordConfirm = (EditText) ViewBindings.findChildViewById(view, R.id.et_password_confirm);
            if (etPasswordConfirm != null) {
                missingId = R.id.content_layout;
                // content_layout, sub_title and title are the views checked only for presence
                // here.
                if ((ImmersiveLayout) ViewBindings.findChildViewById(view, R.id.content_layout) != null) {
                    missingId = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        missingId = R.id.sub_title;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.sub_title) != null) {
                            missingId = R.id.title;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                                missingId = R.id.tv_sure;
                                // The view with id tv_sure becomes the binding's confirm button.
                                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sure);
                                if (tvConfirm != null) {
                                    // The root must be a ConstraintLayout; otherwise the cast
                                    // throws ClassCastException.
                                    return new ActivityPrivacySetPasseordBinding((ConstraintLayout) view, etPassword, etPasswordConfirm, ivBack, tvConfirm);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. getResourceName turns the id into its
        // package:type/name string for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
