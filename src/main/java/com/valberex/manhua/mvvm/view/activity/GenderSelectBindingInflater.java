/*
 * A Kotlin function reference to DialogGenderSelectBinding.inflate, kept as one shared instance.
 * invoke inflates the dialog layout with no parent, then checks five ids in a fixed order inside a
 * labelled block. It returns the binding when all of them are present. Any lookup that fails
 * breaks out of the block to the throw, which names that id.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import databinding.DialogGenderSelectBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
/**
 * Inflater for the gender picker binding, passed to Utils.createDialog.
 */
public final class GenderSelectBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * One stateless instance serves every dialog, so nothing is allocated per call.
     */
    public static final GenderSelectBindingInflater INSTANCE = new GenderSelectBindingInflater();

    public GenderSelectBindingInflater() {
        super(1, DialogGenderSelectBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/DialogGenderSelectBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a LayoutInflater throws ClassCastException, and a null one
        // throws NullPointerException at the inflate call.
        LayoutInflater inflater = (LayoutInflater) o;
        View view = inflater.inflate(R.layout.dialog_gender_select, null, false);
        // This holds the id being checked, so after a break it still names the view that was not
        // found.
        int missingId;
        // Each required child view is looked up in turn; the first missing one is reported below.
        missing:
        {
            // The first two ids are only checked for presence. The binding keeps the root and the
            // three option TextViews.
            missingId = R.id.line_1;
            if (ViewBindings.findChildViewById(view, R.id.line_1) == null) {
                // Breaking out of the labelled block skips the return and falls through to the
                // throw below.
                break missing;
            }
            missingId = R.id.line_2;
            if (ViewBindings.findChildViewById(view, R.id.line_2) == null) {
                break missing;
            }
            missingId = R.id.tv_female;
            TextView firstOption = (TextView) ViewBindings.findChildViewById(view, R.id.tv_female);
            if (firstOption == null) {
                break missing;
            }
            missingId = R.id.tv_male;
            TextView secondOption = (TextView) ViewBindings.findChildViewById(view, R.id.tv_male);
            if (secondOption == null) {
                break missing;
            }
            missingId = R.id.tv_secret;
            TextView thirdOption = (TextView) ViewBindings.findChildViewById(view, R.id.tv_secret);
            if (thirdOption == null) {
                break missing;
            }
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new DialogGenderSelectBinding((FrameLayout) view, firstOption, secondOption, thirdOption);
        }
        // The message names the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
