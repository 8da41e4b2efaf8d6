/*
 * Inflates the main layout and keeps three of its views: the content frame, the home tabs row and
 * the bottom navigation. It is built only through inflate, which finds each view once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout mainContent;
    public final LinearLayout homeTabs;
    public final LinearLayout bottomNav;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.mainContent = rootView.findViewById(R.id.main_content);
        this.homeTabs = rootView.findViewById(R.id.home_tabs);
        this.bottomNav = rootView.findViewById(R.id.bottom_nav);
    }

    /**
     * The root comes back unattached and must be a LinearLayout, or the cast throws before the
     * views are found.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
