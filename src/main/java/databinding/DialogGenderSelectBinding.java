/*
 * Carries the gender dialog's root and its three choice views, which the code that inflates the
 * layout finds and hands in. The constructor only stores them, and getRoot returns the
 * FrameLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_gender_select (made by GenderSelectBindingInflater). */
public final class DialogGenderSelectBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvFemale, tvMale, tvSecret;

    /**
     * The order is female, male, secret. All three are TextView, so swapping two still compiles.
     */
    public DialogGenderSelectBinding(FrameLayout rootView, TextView tvFemale, TextView tvMale, TextView tvSecret) {
        this.rootView = rootView;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvSecret = tvSecret;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
