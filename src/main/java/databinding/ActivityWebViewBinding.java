/*
 * Inflates the web view screen's layout with no parent and finds its title bar and web view once,
 * in the private constructor. The only way to make one is inflate, and getRoot returns the
 * LinearLayout that the screen sets as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_web_view (WebViewActivity). */
public final class ActivityWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleBarBinding include;
    public final WebView webView;

    private ActivityWebViewBinding(LinearLayout root) {
        rootView = root;
        // The included bar goes through TitleBarBinding.bind, which casts the found view to
        // ConstraintLayout.
        include = TitleBarBinding.bind(root.findViewById(R.id.include));
        webView = root.findViewById(R.id.web_view);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebViewBinding((LinearLayout) inflater.inflate(R.layout.activity_web_view, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
