/*
 * A Kotlin function reference to ActivityFaceBackBinding.inflate, kept as one shared instance so
 * it can be handed to viewBinding. invoke casts its argument to a LayoutInflater, inflates the
 * layout with no parent, then checks each required id in a fixed order. Only after every lookup
 * succeeds does it build the binding from the views it kept. The first lookup that fails ends the
 * chain and leads to the throw at the end, naming that id.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;

import kotlin.jvm.internal.FunctionReferenceImpl;
import databinding.ActivityFaceBackBinding;

import databinding.TitleBarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton inflate function for activity_face_back, used by FaceBackActivity's viewBinding.
 */
public final class FaceBackBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * One stateless instance serves every caller, so it is never built again.
     */
    public static final FaceBackBindingInflater instance = new FaceBackBindingInflater();

    public FaceBackBindingInflater() {
        // The arguments describe the referenced function: arity 1, its owner class, its name, its
        // JVM signature, and flags 0.
        super(1, ActivityFaceBackBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/ActivityFaceBackBinding;", 0);
    }

    // Every view the layout requires must be present, else the missing id is reported
    @Override
    public final Object invoke(Object layoutInflater) {
        // An argument that is not a LayoutInflater throws ClassCastException here.
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        // A null inflater is rejected here with the parameter name "p0" before any inflation
        // happens.
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        // No parent is given, so the root comes back unattached and the activity sets it as its
        // content.
        View inflate = layoutInflater2.inflate(R.layout.activity_face_back, (ViewGroup) null, false);
        // i tracks the id under check, so the failure message names the first missing view.
        int i = R.id.et;
        // findChildViewById searches the whole hierarchy below the root, not only its direct
        // children.
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et);
        if (editText != null) {
            i = R.id.et_title;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_title);
            if (editText2 != null) {
                i = R.id.include;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.include);
                if (findChildViewById != null) {
                    // The root of the include is bound as a nested TitleBarBinding, which
                    // FaceBackActivity reaches as titleBar.
                    TitleBarBinding bind = TitleBarBinding.bind(findChildViewById);
                    i = R.id.line;
                    // line, title and view are required to exist but are not stored in the
                    // binding.
                    if (ViewBindings.findChildViewById(inflate, R.id.line) != null) {
                        i = R.id.title;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.title)) != null) {
                            i = R.id.tv_count;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_count);
                            if (textView != null) {
                                i = R.id.tv_submit;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_submit);
                                if (textView2 != null) {
                                    i = R.id.view;
                                    if (ViewBindings.findChildViewById(inflate, R.id.view) != null) {
                                        // The argument order is: root, content input (et), title
                                        // input (et_title), title bar, counter, submit.
                                        return new ActivityFaceBackBinding((ConstraintLayout) inflate, editText, editText2, bind, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // e.g. "com.valberex.manhua:id/tv_count" when the counter is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        // A layout that does not match the binding surfaces as a NullPointerException, not as a
        // resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
