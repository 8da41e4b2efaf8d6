/*
 * Binds a title bar that is already in a view tree. bind casts the given view to ConstraintLayout,
 * and the constructor finds the title and back views beneath it. Each view is stored under both
 * names the screens use, so every pair of fields holds the same view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout title_bar; the screens name its views cl/title/back or rootLayout/titleText/backButton. */
public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout cl, rootLayout;
    public final TextView title, titleText;
    public final ImageView back, backButton;

    private TitleBarBinding(ConstraintLayout root) {
        cl = rootLayout = root;
        title = titleText = root.findViewById(R.id.title);
        back = backButton = root.findViewById(R.id.back);
    }

    public static TitleBarBinding bind(View view) {
        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        return new TitleBarBinding((ConstraintLayout) view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return cl;
    }
}
