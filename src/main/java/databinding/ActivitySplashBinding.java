/*
 * Holds the splash screen's root and the single FrameLayout fl inside it, both passed in already
 * found and kept as given.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_splash (made by SplashRotationBindingInflater). */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout fl;

    public ActivitySplashBinding(ConstraintLayout rootView, FrameLayout fl) {
        this.rootView = rootView;
        this.fl = fl;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
