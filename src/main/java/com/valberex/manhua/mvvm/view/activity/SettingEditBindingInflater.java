/*
 * Builds an ActivitySettingEditBinding from the activity_setting_edit layout, as a one-argument
 * function object with one shared instance. invoke inflates the layout, then checks twenty-one
 * required child ids inside a labelled block, in a fixed order. missingId is set to each id before
 * its lookup. Any miss breaks out of the block to the code that reports the failure. If every id
 * is found, the root and nine of the children are returned as the binding.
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

import databinding.ActivitySettingEditBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
/**
 * Inflater for ActivitySettingEditBinding. A single shared INSTANCE is handed to lazyBinding.
 */
public final class SettingEditBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * It holds no state, so every caller shares this instance. It is created when the class is
     * first loaded.
     */
    public static final SettingEditBindingInflater INSTANCE = new SettingEditBindingInflater();

    public SettingEditBindingInflater() {
        // The arguments record the arity and the owner, name and JVM signature of the referenced
        // inflate method. invoke does the lookups itself.
        super(1, ActivitySettingEditBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivitySettingEditBinding;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // There is no explicit null check. A null argument fails with a NullPointerException at
        // the inflate call.
        LayoutInflater inflater = (LayoutInflater) o;
        // Inflated with no parent, so the root gets no layout params until it is attached.
        View view = inflater.inflate(R.layout.activity_setting_edit, null, false);
        // Assigned before each lookup, so after a break it holds the id that failed.
        int missingId;
        // Each required child view is looked up in turn; the first missing one is reported below.
        missing:
        {
            missingId = R.id.bar_title;
            // Some children are only checked for presence and not kept in the binding. Removing
            // any of them from the layout still makes inflation throw.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bar_title) == null) {
                // A break leaves the labelled block before the return, so control reaches the code
                // that resolves missingId and throws.
                break missing;
            }
            missingId = R.id.et;
            // Each lookup result is cast. A view that has this id but is not an EditText throws
            // ClassCastException, not the missing-view error. A null result passes the cast and is
            // caught by the check below.
            EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, R.id.et);
            if (firstEditText == null) {
                break missing;
            }
            missingId = R.id.et_nick_name;
            EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, R.id.et_nick_name);
            if (secondEditText == null) {
                break missing;
            }
            missingId = R.id.content_layout;
            if ((ImmersiveLayout) ViewBindings.findChildViewById(view, R.id.content_layout) == null) {
                break missing;
            }
            missingId = R.id.head_label;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.head_label) == null) {
                break missing;
            }
            missingId = R.id.head_portrait;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.head_portrait) == null) {
                break missing;
            }
            missingId = R.id.iv_back;
            // iv_back is kept and passed to the binding as the icon view.
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (iconView == null) {
                break missing;
            }
            // This id comes from an SDK's R class, but it must still resolve to a view in this
            // layout.
            missingId = R.id.line;
            // No cast is applied here, so a view of any type with this id passes the check.
            if (ViewBindings.findChildViewById(view, R.id.line) == null) {
                break missing;
            }
            missingId = R.id.nick_divider;
            if (ViewBindings.findChildViewById(view, R.id.nick_divider) == null) {
                break missing;
            }
            missingId = R.id.nick_label;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.nick_label) == null) {
                break missing;
            }
            missingId = R.id.right;
            // right is kept as a TextView in the binding, unlike title and tv_title, which are
            // only checked.
            TextView rightText = (TextView) ViewBindings.findChildViewById(view, R.id.right);
            if (rightText == null) {
                break missing;
            }
            missingId = R.id.tv_sex;
            TextView genderLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sex);
            if (genderLabel == null) {
                break missing;
            }
            missingId = R.id.iv_sex_arrow;
            // tv_sex, iv_sex_arrow and tv_sex_value are all kept, but sex_line, checked just
            // below, is not.
            ImageView genderIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_sex_arrow);
            if (genderIcon == null) {
                break missing;
            }
            missingId = R.id.sex_line;
            if (ViewBindings.findChildViewById(view, R.id.sex_line) == null) {
                break missing;
            }
            missingId = R.id.title;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.title) == null) {
                break missing;
            }
            missingId = R.id.tv_count;
            // The order of checks decides which id is reported. If et and tv_count were both
            // missing, et would be named, because the block stops at the first miss.
            TextView firstInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_count);
            if (firstInfoText == null) {
                break missing;
            }
            missingId = R.id.tv_sign;
            TextView secondInfoText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sign);
            if (secondInfoText == null) {
                break missing;
            }
            missingId = R.id.tv_sex_value;
            TextView genderValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sex_value);
            if (genderValue == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) == null) {
                break missing;
            }
            missingId = R.id.view;
            if (ViewBindings.findChildViewById(view, R.id.view) == null) {
                break missing;
            }
            missingId = R.id.view_divider;
            if (ViewBindings.findChildViewById(view, R.id.view_divider) == null) {
                // This is the twenty-first and last check. Past it, every id has been found.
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
        // The failure surfaces as a NullPointerException carrying the full resource name of the
        // first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
