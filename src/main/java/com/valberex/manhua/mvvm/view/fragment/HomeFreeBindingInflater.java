package com.valberex.manhua.mvvm.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valberex.manhua.mvvm.view.widget.SpaceRecyclerView;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.comic.main.databinding.FragmentHomeFreeBinding;

/**
 * A single shared function that inflates the fragment layout into FragmentHomeFreeBinding. It is
 * registered as a one-argument reference to FragmentHomeFreeBinding.inflate.
 */
public final class HomeFreeBindingInflater extends Lambda<FragmentHomeFreeBinding> implements Function1<LayoutInflater, FragmentHomeFreeBinding> {
   public static final HomeFreeBindingInflater INSTANCE;

   static {
      HomeFreeBindingInflater instance = new HomeFreeBindingInflater();
      INSTANCE = instance;
   }

   public HomeFreeBindingInflater() {
      super(1); // a typed Function1: FunctionReferenceImpl is raw, and javac refuses the two
   }

   // Binds the layout's views by id; a missing view fails with its resource name
   @Override
   public final FragmentHomeFreeBinding invoke(LayoutInflater inflater) {
      // Inflated with no parent and not attached, so the fragment decides where the root goes.
      View view = inflater.inflate(2131427482, null, false);
      // id is advanced before each lookup. If a lookup fails, it holds the id of the first missing
      // view, and the remaining lookups are skipped.
      int id = 2131230994;
      FrameLayout fl = (FrameLayout) view.findViewById(2131230994);
      if (fl != null) {
         id = 2131231922;
         SpaceRecyclerView rv = (SpaceRecyclerView) view.findViewById(2131231922);
         if (rv != null) {
            id = 2131231998;
            SpringLayout springLayout = (SpringLayout) view.findViewById(2131231998);
            if (springLayout != null) {
               // The root must be a LinearLayout, or this cast throws ClassCastException.
               return new FragmentHomeFreeBinding((LinearLayout) view, fl, rv, springLayout);
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
