package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/**
 * View binding of layout dialog_title_two_button: a question with confirm and cancel. The callers name the
 * views title/confirm/cancel, messageView/loginButton/laterButton or tvMessage/btnConfirm/tvCancel.
 */
public final class DialogTitleTwoButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title, messageView, tvMessage;
    public final TextView confirm, loginButton, btnConfirm;
    public final TextView cancel, laterButton, tvCancel;

    private DialogTitleTwoButtonBinding(LinearLayout root) {
        rootView = root;
        title = messageView = tvMessage = root.findViewById(R.id.title);
        confirm = loginButton = btnConfirm = root.findViewById(R.id.confirm);
        cancel = laterButton = tvCancel = root.findViewById(R.id.cancel);
    }

    public static DialogTitleTwoButtonBinding inflate(LayoutInflater inflater) {
        return new DialogTitleTwoButtonBinding((LinearLayout) inflater.inflate(R.layout.dialog_title_two_button, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
