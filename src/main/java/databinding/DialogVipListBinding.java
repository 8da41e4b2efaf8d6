/*
 * Inflates the list dialog's layout unattached and finds its title, message, list and confirm
 * views once. VipDialogHolder and CashierDialog set their own title and message text and add one
 * TextView row per plan or counter to list.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout dialog_vip_list: the plan dialog (VipDialogHolder) and the cashier (CashierDialog). */
public final class DialogVipListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title, message, confirm;
    public final LinearLayout list;

    private DialogVipListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        message = rootView.findViewById(R.id.message);
        list = rootView.findViewById(R.id.list);
        // Each dialog relabels confirm: CashierDialog uses it to cancel, and VipDialogHolder uses
        // it to pay now.
        confirm = rootView.findViewById(R.id.confirm);
    }

    public static DialogVipListBinding inflate(LayoutInflater inflater) {
        return new DialogVipListBinding((LinearLayout) inflater.inflate(R.layout.dialog_vip_list, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
