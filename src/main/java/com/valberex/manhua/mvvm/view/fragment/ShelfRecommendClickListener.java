/*
 * Handles a click on a recommended comic in the shelf. It takes four arguments: the view, the item
 * binding, the comic and the position. If the comic has a non-empty id, it opens
 * ComicDetailsActivity from the top activity in ActivityStack, with the id under "id". It always
 * returns Unit.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.valberex.manhua.mvvm.view.activity.ComicDetailsActivity;

import app.comic.main.databinding.ComicItemBinding;

import stack.ActivityStack;
import app.base.mvvm.helper.Navigator;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
/* Opens the detail page of a clicked recommended comic. */
public final class ShelfRecommendClickListener extends Lambda implements Function4 {
    /**
     * It holds no state, so one instance serves every item.
     */
    public static final ShelfRecommendClickListener INSTANCE = new ShelfRecommendClickListener();

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        View view = (View) o;
        ComicItemBinding itemComicBinding = (ComicItemBinding) o1;
        Comic comic = (Comic) o2;
        ((Number) o3).intValue();
        // The binding and the comic must be non-null, or a NullPointerException names the
        // parameter. The view argument is not checked.
        Intrinsics.checkNotNullParameter(itemComicBinding, "$noName_1");
        Intrinsics.checkNotNullParameter(comic, "data");
        // A missing or empty id opens nothing.
        String s = comic.getId() == null ? "" : comic.getId();
        if ((s.length() == 0 ? 1 : 0) == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("id", s);
            // The detail page is started from the top activity in ActivityStack; when there is
            // none, the click does nothing.
            FragmentActivity activity = ActivityStack.instance.topActivity();
            if (activity != null) {
                Navigator.startActivity(activity, ComicDetailsActivity.class, bundle);
            }
        }
        // Unit is returned because a Kotlin Function4 must return an object.
        return Unit.INSTANCE;
    }

    public ShelfRecommendClickListener() {
        // The arity of 4 matches the view, binding, comic and position arguments.
        super(4);
    }
}
