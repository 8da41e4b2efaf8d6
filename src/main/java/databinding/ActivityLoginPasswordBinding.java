/*
 * Inflates the password-login layout and looks up its views once, so the login screen reads them
 * as fields instead of searching each time. The constructor is private and only inflate builds
 * this binding. The root comes back unattached, for the screen to set as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_login_password (LoginPasswordActivity). */
public final class ActivityLoginPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBarBinding include;
    public final EditText etMobile, etPassword;
    public final CheckBox cbAgree;
    public final TextView tvForget, tvLogin;

    private ActivityLoginPasswordBinding(LinearLayout root) {
        rootView = root;
        // The included title bar gets its own binding, made from the view whose id is include.
        include = TitleBarBinding.bind(root.findViewById(R.id.include));
        etMobile = root.findViewById(R.id.et_mobile);
        etPassword = root.findViewById(R.id.et_password);
        // cbAgree is typed as a CheckBox, so the view with id cb_agree must be one; otherwise the
        // assignment throws a ClassCastException.
        cbAgree = root.findViewById(R.id.cb_agree);
        tvForget = root.findViewById(R.id.tv_forget);
        tvLogin = root.findViewById(R.id.tv_login);
    }

    public static ActivityLoginPasswordBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attach set to false, then casts the root to
        // LinearLayout, which the layout must have as its root.
        return new ActivityLoginPasswordBinding((LinearLayout) inflater.inflate(R.layout.activity_login_password, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
