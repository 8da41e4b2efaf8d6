/*
 * Inflates the pay dialog's layout unattached and finds its views once. plans is the container
 * that PayDataHolder fills with one row per plan. The other views are the VIP page and VIP pay
 * buttons, the gold text, the auto-buy box, and the buy and ad buttons. PayDataHolder reads these
 * fields in onBind to fill them and wire the clicks.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout dialog_pay_data: the reader's pay dialog for a locked chapter (dialog.PayDataHolder). */
public final class DialogPayDataBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout plans;
    public final TextView vipPay;
    public final TextView vipPage;
    public final TextView gold;
    public final CheckBox autoBuy;
    public final TextView buy;
    public final TextView watchAd;

    private DialogPayDataBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // plans holds only what the layout gives it until PayDataHolder adds the plan rows at bind
        // time.
        plans = rootView.findViewById(R.id.plans);
        vipPay = rootView.findViewById(R.id.vip_pay);
        vipPage = rootView.findViewById(R.id.vip_page);
        gold = rootView.findViewById(R.id.gold);
        // autoBuy is a CheckBox, so its checked state and change listener carry the 0/1 auto-buy
        // flag.
        autoBuy = rootView.findViewById(R.id.auto_buy);
        buy = rootView.findViewById(R.id.buy);
        watchAd = rootView.findViewById(R.id.watch_ad);
    }

    public static DialogPayDataBinding inflate(LayoutInflater inflater) {
        return new DialogPayDataBinding((LinearLayout) inflater.inflate(R.layout.dialog_pay_data, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
