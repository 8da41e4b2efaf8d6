/*
 * Inflates the fragment_home_recommend layout into a FragmentHomeRecommendBinding, as a
 * one-argument function from LayoutInflater that HomeRecommendFragment passes to lazyBinding. The
 * layout is inflated without a parent, the RecyclerView rv and the SpringLayout srl are looked up
 * by ID, and the root is cast to ConstraintLayout. If either child is missing, a
 * NullPointerException names the resource that failed.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valberex.manhua.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import databinding.FragmentHomeRecommendBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final RecommendBindingInflater INSTANCE = new RecommendBindingInflater();

    public RecommendBindingInflater() {
        // Describes the referenced method: arity 1, owner class, name and JVM signature.
        super(1, FragmentHomeRecommendBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/FragmentHomeRecommendBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke((LayoutInflater) obj);
    }

    public final FragmentHomeRecommendBinding invoke(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // No parent and attachToRoot false, so the root comes back detached, for the fragment to
        // place itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_home_recommend, null, false);
        // id always holds the view being looked up, so if rv is found but srl is missing, the
        // error names srl.
        int id = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv);
            if (recyclerView != null) {
                id = R.id.srl;
                SpringLayout springLayout = (SpringLayout) ViewBindings.findChildViewById(inflate, R.id.srl);
                if (springLayout != null) {
                    return new FragmentHomeRecommendBinding((ConstraintLayout) inflate, recyclerView, springLayout);
                }
            }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
