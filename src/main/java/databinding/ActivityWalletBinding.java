/*
 * Inflates the wallet layout and keeps its back arrow and gold text, found once by id. Only
 * inflate builds this binding, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_wallet (WalletActivity). */
public final class ActivityWalletBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvGold;

    private ActivityWalletBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvGold = rootView.findViewById(R.id.tv_gold);
    }

    /**
     * Inflates with no parent and casts the root to LinearLayout, which the wallet layout must
     * have as its root.
     */
    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return new ActivityWalletBinding((LinearLayout) inflater.inflate(R.layout.activity_wallet, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
