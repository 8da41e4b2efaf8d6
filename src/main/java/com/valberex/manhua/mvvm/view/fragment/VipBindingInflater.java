/*
 * A Kotlin-style function reference that turns a LayoutInflater into a FragmentHomeVipBinding. It
 * inflates the fragment_home_vip layout with no parent, then looks up three required children
 * (include_vip, rv, srl) in that order and builds the binding from them. If any child is absent,
 * it throws a NullPointerException naming the first missing one. The shared INSTANCE lets callers
 * pass it as a Function1 without allocating.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import binding.FragmentHomeVipBinding;
import binding.IncludeVipBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class VipBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final VipBindingInflater INSTANCE = new VipBindingInflater();

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkParameterIsNotNull(layoutInflater, "p0");
        View view = layoutInflater.inflate(R.layout.fragment_home_vip, null, false);
        // Starts at include_vip so a missing include is reported; each later failed lookup
        // overwrites it. For example, with the include present but rv absent, the message names
        // rv.
        int missingId = R.id.include_vip;
        View includeView = ViewBindings.findChildViewById(view, R.id.include_vip);
        if (includeView != null) {
            IncludeVipBinding includeVipBinding = IncludeVipBinding.bind(includeView);
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
            if (recyclerView != null) {
                SpringLayout springLayout = (SpringLayout) ViewBindings.findChildViewById(view, R.id.srl);
                if (springLayout != null) {
                    // The root view must be a ConstraintLayout, otherwise this cast throws a
                    // ClassCastException.
                    return new FragmentHomeVipBinding((ConstraintLayout) view, includeVipBinding, recyclerView, springLayout);
                }
                missingId = R.id.srl;
            } else {
                missingId = R.id.rv;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public VipBindingInflater() {
        // Arity 1, owner class, name and JVM signature are the metadata the function reference
        // exposes; invoke ignores them.
        super(1, FragmentHomeVipBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/FragmentHomeVipBinding;", 0);
    }
}
