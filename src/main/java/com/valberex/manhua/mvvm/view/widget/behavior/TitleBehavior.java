/*
 * CoordinatorLayout behavior that positions its child against the view with id app_bar_layout,
 * shifting it further as that view translates upward.
 */
package com.valberex.manhua.mvvm.view.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ui.DimenUtils;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valberex.manhua.R;

public final class TitleBehavior extends CoordinatorLayout.Behavior {
    /**
     * Height in pixels, from 46dp, that stays unsubtracted from the dependency's height when
     * computing the speed ratio.
     */
    public float titleHeight = DimenUtils.dp(46.0f);

    public TitleBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.app_bar_layout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the child below the dependency, scrolling it faster as the dependency collapses
        float height = (dependency.getHeight() - titleHeight) / child.getHeight();
        float translationY = dependency.getTranslationY();
        child.setTranslationY(dependency.getHeight() + (translationY + (translationY / height)));
        return true;
    }
}
