/*
 * Builds a FragmentHomeFreeBinding from the fragment_home_free layout, as a typed one-argument
 * function with one shared instance. invoke inflates the layout without a parent, then looks up
 * frame_header, rv_free and tv_male in that order. Each id is set before its lookup. If all three
 * are found, they are wrapped with the root. Otherwise the first missing id's resource name is
 * thrown in a NullPointerException.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valberex.manhua.R;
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
   /**
    * It is set once, in the static initializer below, when the class is first loaded.
    */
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
      View view = inflater.inflate(R.layout.fragment_home_free, null, false);
      // id is advanced before each lookup. If a lookup fails, it holds the id of the first missing
      // view, and the remaining lookups are skipped.
      int id = R.id.frame_header;
      // findViewById also searches the root itself, so a root that carried one of these ids would
      // match.
      FrameLayout fl = (FrameLayout) view.findViewById(R.id.frame_header);
      if (fl != null) {
         id = R.id.rv_free;
         SpaceRecyclerView rv = (SpaceRecyclerView) view.findViewById(R.id.rv_free);
         if (rv != null) {
            id = R.id.tv_male;
            // The cast is checked, so a view with this id that is not a SpringLayout throws
            // ClassCastException.
            SpringLayout springLayout = (SpringLayout) view.findViewById(R.id.tv_male);
            if (springLayout != null) {
               // The root must be a LinearLayout, or this cast throws ClassCastException.
               return new FragmentHomeFreeBinding((LinearLayout) view, fl, rv, springLayout);
            }
         }
      }
      // If rv_free is missing, its name is reported and tv_male is never looked up.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
