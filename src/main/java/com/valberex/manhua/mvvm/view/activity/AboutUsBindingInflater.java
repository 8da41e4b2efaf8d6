/*
 * Builds ActivityAboutBinding from a LayoutInflater when called as a one-argument function, the
 * form viewBinding takes. Lookups run in a fixed order: about_label, the included title bar, logo,
 * tv_agreement, tv_product_name, tv_version. The include is wrapped in its own TitleBarBinding.
 * Only the root, that title bar binding, tv_agreement and tv_version reach the binding.
 * about_label, logo and tv_product_name are presence checks only, so removing any of them from the
 * layout still makes inflation throw.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import databinding.ActivityAboutBinding;
import databinding.TitleBarBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
/**
 * Inflater passed to viewBinding. It inflates the about layout and binds the required views,
 * failing on the first one that is absent.
 */
public final class AboutUsBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Holds no state, so this one instance is reused for every inflation.
     */
    public static final AboutUsBindingInflater INSTANCE = new AboutUsBindingInflater();

    @Override
    public final Object invoke(Object inflater) {
        // Throws if the inflater is null.
        Intrinsics.checkNotNullParameter((LayoutInflater) inflater, "p0");
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        View root = ((LayoutInflater) inflater).inflate(R.layout.activity_about, null, false);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that was not found.
        int missingId = R.id.about_label;
        // The cast throws ClassCastException when a view with this id exists but is not a
        // TextView, rather than the missing-view error below.
        TextView labelText = (TextView)ViewBindings.findChildViewById(root, missingId);
        if (labelText != null) {
            missingId = R.id.include;
            View titleBarView = ViewBindings.findChildViewById(root, missingId);
            if (titleBarView != null) {
                // The include is bound as a separate TitleBarBinding and passed to the constructor
                // as one argument.
                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                missingId = R.id.logo;
                ImageView icon = (ImageView)ViewBindings.findChildViewById(root, missingId);
                if (icon != null) {
                    missingId = R.id.tv_agreement;
                    TextView tvAgreement = (TextView)ViewBindings.findChildViewById(root, missingId);
                    if (tvAgreement != null) {
                        missingId = R.id.tv_product_name;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(root, missingId);
                        if (titleText != null) {
                            missingId = R.id.tv_version;
                            TextView tvVersion = (TextView)ViewBindings.findChildViewById(root, missingId);
                            if (tvVersion != null) {
                                // Reached only when every lookup succeeded.
                                return new ActivityAboutBinding((ConstraintLayout)root, titleBar, tvAgreement, tvVersion);
                            }
                        }
                    }
                }
            }
        }

        // Example: if logo is absent, missingId was set to R.id.logo just before that lookup, so
        // the message names logo.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Records arity 1 and the inflate signature this reference stands for.
     */
    public AboutUsBindingInflater() {
        super(1, ActivityAboutBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityAboutBinding;", 0);
    }
}
