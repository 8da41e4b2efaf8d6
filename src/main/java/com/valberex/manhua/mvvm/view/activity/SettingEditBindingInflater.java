package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;

import databinding.ActivitySettingEditBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
/**
 * Inflater for ActivitySettingEditBinding. A single shared INSTANCE is handed to lazyBinding.
 */
public final class SettingEditBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final SettingEditBindingInflater INSTANCE = new SettingEditBindingInflater();

    public SettingEditBindingInflater() {
        super(1, ActivitySettingEditBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivitySettingEditBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        // Inflated with no parent, so the root gets no layout params until it is attached.
        View view = inflater.inflate(2131427385, null, false);
        // Assigned before each lookup, so after a break it holds the id that failed.
        int missingId;
        // Each required child view is looked up in turn; the first missing one is reported below.
        missing:
        {
            missingId = 2131230843;
            // Some children are only checked for presence and not kept in the binding. Removing
            // any of them from the layout still makes inflation throw.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131230843) == null) {
                break missing;
            }
            missingId = 2131230921;
            EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, 2131230921);
            if (firstEditText == null) {
                break missing;
            }
            missingId = 2131230923;
            EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, 2131230923);
            if (secondEditText == null) {
                break missing;
            }
            missingId = 2131230941;
            if ((ImmersiveLayout) ViewBindings.findChildViewById(view, 2131230941) == null) {
                break missing;
            }
            missingId = 2131230998;
            if ((TextView) ViewBindings.findChildViewById(view, 2131230998) == null) {
                break missing;
            }
            missingId = 2131230999;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131230999) == null) {
                break missing;
            }
            missingId = 2131231043;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131231043);
            if (iconView == null) {
                break missing;
            }
            // This id comes from an SDK's R class, but it must still resolve to a view in this
            // layout.
            missingId = com.bytedance.sdk.openadsdk.R.id.line;
            if (ViewBindings.findChildViewById(view, com.bytedance.sdk.openadsdk.R.id.line) == null) {
                break missing;
            }
            missingId = 2131231713;
            if (ViewBindings.findChildViewById(view, 2131231713) == null) {
                break missing;
            }
            missingId = 2131231714;
            if ((TextView) ViewBindings.findChildViewById(view, 2131231714) == null) {
                break missing;
            }
            missingId = com.kwad.sdk.R.id.right;
            TextView rightText = (TextView) ViewBindings.findChildViewById(view, com.kwad.sdk.R.id.right);
            if (rightText == null) {
                break missing;
            }
            missingId = 2131231816;
            TextView genderLabel = (TextView) ViewBindings.findChildViewById(view, 2131231816);
            if (genderLabel == null) {
                break missing;
            }
            missingId = 2131231817;
            ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(view, 2131231817);
            if (genderIcon == null) {
                break missing;
            }
            missingId = 2131231818;
            if (ViewBindings.findChildViewById(view, 2131231818) == null) {
                break missing;
            }
            missingId = com.kwad.sdk.R.id.title;
            if ((TextView) ViewBindings.findChildViewById(view, com.kwad.sdk.R.id.title) == null) {
                break missing;
            }
            missingId = 2131232031;
            TextView firstInfoText = (TextView) ViewBindings.findChildViewById(view, 2131232031);
            if (firstInfoText == null) {
                break missing;
            }
            missingId = 2131232059;
            TextView secondInfoText = (TextView) ViewBindings.findChildViewById(view, 2131232059);
            if (secondInfoText == null) {
                break missing;
            }
            missingId = 2131232089;
            TextView genderValue = (TextView) ViewBindings.findChildViewById(view, 2131232089);
            if (genderValue == null) {
                break missing;
            }
            missingId = 2131232106;
            if ((TextView) ViewBindings.findChildViewById(view, 2131232106) == null) {
                break missing;
            }
            missingId = 2131232131;
            if (ViewBindings.findChildViewById(view, 2131232131) == null) {
                break missing;
            }
            missingId = 2131232134;
            if (ViewBindings.findChildViewById(view, 2131232134) == null) {
                break missing;
            }
            // Argument order must match the binding constructor: root, then nine of the children
            // found above. The root must be a ConstraintLayout, or the cast throws.
            return new ActivitySettingEditBinding((ConstraintLayout) view, firstEditText, secondEditText, iconView,
                    rightText, genderLabel, genderIcon, firstInfoText, secondInfoText, genderValue);
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown to the
        // resources.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
