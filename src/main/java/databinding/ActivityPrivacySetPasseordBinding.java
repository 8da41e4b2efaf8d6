/*
 * Holds the privacy password screen's views: the two password fields, the back arrow and the
 * confirm text. The class and layout name keep the spelling Passeord, and any code that refers to
 * them must use it exactly.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_privacy_set_passeord (made by PrivacySetPasswordBindingInflater). */
public final class ActivityPrivacySetPasseordBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText etPassword;
    public final EditText etPasswordConfirm;
    public final ImageView ivBack;
    public final TextView tvConfirm;

    /**
     * Stores each view under its own parameter name. The two password fields are separate, so
     * comparing them is left to the screen that reads them.
     */
    public ActivityPrivacySetPasseordBinding(ConstraintLayout rootView, EditText etPassword, EditText etPasswordConfirm,
                                             ImageView ivBack, TextView tvConfirm) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.ivBack = ivBack;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
