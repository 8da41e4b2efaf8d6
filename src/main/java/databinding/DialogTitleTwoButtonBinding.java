/*
 * Inflates the two-button dialog's layout unattached and looks up each of its three views once. It
 * stores each view under every name the screens use, so text or a listener set through one name is
 * seen through the other two.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/**
 * View binding of layout dialog_title_two_button: a message with confirm and cancel buttons. The
 * screens call the three views by several names: title/confirm/cancel (settings),
 * messageView/loginButton/laterButton (reader login tip), tvMessage/btnConfirm/tvCancel (shelf).
 */
public final class DialogTitleTwoButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView confirm;
    public final TextView cancel;
    public final TextView messageView;
    public final TextView loginButton;
    public final TextView laterButton;
    public final TextView tvMessage;
    public final TextView btnConfirm;
    public final TextView tvCancel;

    private DialogTitleTwoButtonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // This is a chained assignment: title, messageView and tvMessage all refer to the one view
        // found by R.id.title, and the same holds for the next two lines.
        title = messageView = tvMessage = rootView.findViewById(R.id.title);
        confirm = loginButton = btnConfirm = rootView.findViewById(R.id.confirm);
        cancel = laterButton = tvCancel = rootView.findViewById(R.id.cancel);
    }

    public static DialogTitleTwoButtonBinding inflate(LayoutInflater inflater) {
        return new DialogTitleTwoButtonBinding((LinearLayout) inflater.inflate(R.layout.dialog_title_two_button, null, false));
    }

    /**
     * Returns the unattached root made by inflate, for the dialog to host.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
