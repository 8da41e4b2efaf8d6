/*
 * Inflates the settings layout and looks up each view once by id into public final fields that
 * SettingActivity reads. The fields cover the profile header, the cache size, the menu rows and
 * the two switches. Only inflate creates this binding, and it returns the root unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.view.widget.SwitchView;

/** View binding of layout activity_setting (SettingActivity). */
public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBarBinding include;
    public final ImageView ivAvatar;
    public final TextView tvUsername, tvIdNumber, tvLoginHint, tvCacheSize;
    /**
     * These rows are typed as plain View, so code can only set click listeners or visibility on
     * them, not text.
     */
    public final View editProfile, safe, clearCache, aboutUs, logout;
    /**
     * Both switches use the app's own SwitchView, so the views with these ids must be that class,
     * or the assignment fails.
     */
    public final SwitchView switchAutoBuy, switchSetting;

    private ActivitySettingBinding(LinearLayout root) {
        rootView = root;
        // The title bar is an included layout, wrapped in its own TitleBarBinding from the view
        // with id include.
        include = TitleBarBinding.bind(root.findViewById(R.id.include));
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvUsername = root.findViewById(R.id.tv_username);
        tvIdNumber = root.findViewById(R.id.tv_id_number);
        tvLoginHint = root.findViewById(R.id.tv_login_hint);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        editProfile = root.findViewById(R.id.edit_profile);
        safe = root.findViewById(R.id.safe);
        clearCache = root.findViewById(R.id.clear_cache);
        aboutUs = root.findViewById(R.id.about_us);
        logout = root.findViewById(R.id.logout);
        switchAutoBuy = root.findViewById(R.id.switch_auto_buy);
        switchSetting = root.findViewById(R.id.switch_setting);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // Casts the inflated root to LinearLayout; a layout with another root type would throw a
        // ClassCastException here.
        return new ActivitySettingBinding((LinearLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
