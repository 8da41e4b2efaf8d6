/*
 * Holds the About screen's views: the root layout, the included title bar, the agreement text and
 * the version text. The constructor only stores the views it is given. Whoever builds this binding
 * must therefore pass views already found in an inflated layout.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_about (made by AboutUsBindingInflater); the screen reads tv_version as version. */
public final class ActivityAboutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TitleBarBinding include;
    public final TextView tvAgreement;
    public final TextView version;

    public ActivityAboutBinding(ConstraintLayout rootView, TitleBarBinding include, TextView tvAgreement, TextView tvVersion) {
        this.rootView = rootView;
        this.include = include;
        this.tvAgreement = tvAgreement;
        this.version = tvVersion;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
