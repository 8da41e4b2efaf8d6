/*
 * Inflates the account security layout and finds its views once by id: the title bar and four
 * texts for mobile, password, WeChat and QQ. The constructor is private, so inflate is the only
 * way to get this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_safe (SafeActivity). */
public final class ActivitySafeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBarBinding include;
    public final TextView tvMobile, tvPassword, tvWeixin, tvQq;

    private ActivitySafeBinding(LinearLayout root) {
        rootView = root;
        // The title bar is an included layout, so it is bound separately from the view with id
        // include.
        include = TitleBarBinding.bind(root.findViewById(R.id.include));
        tvMobile = root.findViewById(R.id.tv_mobile);
        tvPassword = root.findViewById(R.id.tv_password);
        tvWeixin = root.findViewById(R.id.tv_weixin);
        tvQq = root.findViewById(R.id.tv_qq);
    }

    public static ActivitySafeBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and must be a LinearLayout for the cast to
        // succeed.
        return new ActivitySafeBinding((LinearLayout) inflater.inflate(R.layout.activity_safe, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
