/*
 * Inflates the forgot-password layout and finds each of its views once by id, keeping them as
 * public final fields. The constructor is private, so inflate is the only way in. It inflates with
 * no parent and does not attach the root, so the caller has to set that root as the screen's
 * content itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_login_forget_password (LoginForgetPasswordActivity). */
public final class ActivityLoginForgetPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBarBinding include;
    public final EditText etMobile, etCode, etPassword;
    public final TextView tvSendCode, tvSure;

    private ActivityLoginForgetPasswordBinding(LinearLayout root) {
        rootView = root;
        // The title bar is a separate included layout, so it is wrapped in its own
        // TitleBarBinding, built from the view with id include.
        include = TitleBarBinding.bind(root.findViewById(R.id.include));
        // findViewById gives null for an id the layout lacks, so every id here must exist in
        // activity_login_forget_password.
        etMobile = root.findViewById(R.id.et_mobile);
        etCode = root.findViewById(R.id.et_code);
        etPassword = root.findViewById(R.id.et_password);
        tvSendCode = root.findViewById(R.id.tv_send_code);
        tvSure = root.findViewById(R.id.tv_sure);
    }

    public static ActivityLoginForgetPasswordBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root is a LinearLayout; any other root type throws a
        // ClassCastException here, before any view is looked up.
        return new ActivityLoginForgetPasswordBinding((LinearLayout) inflater.inflate(R.layout.activity_login_forget_password, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
