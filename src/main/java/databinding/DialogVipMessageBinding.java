/*
 * Inflates the VIP message dialog's layout unattached and finds its title, message, confirm and
 * cancel views once, in the private constructor. The only way to make one is inflate, and getRoot
 * returns the LinearLayout for the dialog to host.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout dialog_vip_message: the VIP page's message dialogs (widget.*Dialog). */
public final class DialogVipMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title, message, confirm, cancel;

    private DialogVipMessageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        message = rootView.findViewById(R.id.message);
        confirm = rootView.findViewById(R.id.confirm);
        cancel = rootView.findViewById(R.id.cancel);
    }

    public static DialogVipMessageBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new DialogVipMessageBinding((LinearLayout) inflater.inflate(R.layout.dialog_vip_message, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
