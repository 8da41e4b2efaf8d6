/*
 * Inflates the ad-unlock dialog's layout with no parent and attachToRoot false, so the root comes
 * back unattached for a dialog to host. The constructor then finds the title and confirm views
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout dialog_ad_unlock: the reader's offer to unlock a chapter by watching an ad. */
public final class DialogAdUnlockBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView confirm;

    private DialogAdUnlockBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        confirm = rootView.findViewById(R.id.confirm);
    }

    public static DialogAdUnlockBinding inflate(LayoutInflater inflater) {
        // The cast holds only while the layout's root element is a LinearLayout; otherwise it
        // throws ClassCastException.
        return new DialogAdUnlockBinding((LinearLayout) inflater.inflate(R.layout.dialog_ad_unlock, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
