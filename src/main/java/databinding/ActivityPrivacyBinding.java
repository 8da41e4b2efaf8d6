/*
 * Holds the privacy screen's views, which the constructor takes already found and stores
 * unchanged. The constructor is public and does not inflate anything. Another class, shown only by
 * name in its comment, has to build the views and then call it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_privacy (made by PrivacyBindingInflater). */
public final class ActivityPrivacyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final TextView agreementButton;
    public final TextView title;
    public final TextView descriptionText;

    /**
     * Parameters map one to one onto fields with the same names, in the order close button,
     * agreement button, title, description.
     */
    public ActivityPrivacyBinding(ConstraintLayout rootView, ImageView closeButton, TextView agreementButton, TextView title,
                                  TextView descriptionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.agreementButton = agreementButton;
        this.title = title;
        this.descriptionText = descriptionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
