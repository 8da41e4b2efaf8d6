/*
 * Inflates the VIP layout and finds its decorative images, pay button, comments list and agreement
 * text once by id. The constructor is private, so inflate is the only way in. The root is a
 * NestedScrollView, so the whole page scrolls as one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_vip (VipActivity). */
public final class ActivityVipBinding implements ViewBinding {
    private final NestedScrollView rootView;
    /**
     * Nine image views: two clouds, a star and six cards. Each id from iv_cloud1 to iv_card6 must
     * exist in the layout, or its field is null.
     */
    public final ImageView ivCloud1, ivCloud2, ivStar, ivCard1, ivCard2, ivCard3, ivCard4, ivCard5, ivCard6;
    public final TextView btnPay;
    public final RecyclerView rvComments;
    public final TextView tvAgreement;

    private ActivityVipBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        ivCloud1 = rootView.findViewById(R.id.iv_cloud1);
        ivCloud2 = rootView.findViewById(R.id.iv_cloud2);
        ivStar = rootView.findViewById(R.id.iv_star);
        ivCard1 = rootView.findViewById(R.id.iv_card1);
        ivCard2 = rootView.findViewById(R.id.iv_card2);
        ivCard3 = rootView.findViewById(R.id.iv_card3);
        ivCard4 = rootView.findViewById(R.id.iv_card4);
        ivCard5 = rootView.findViewById(R.id.iv_card5);
        ivCard6 = rootView.findViewById(R.id.iv_card6);
        btnPay = rootView.findViewById(R.id.btn_pay);
        // rvComments is a RecyclerView, so it still needs a layout manager and an adapter before
        // it shows any rows.
        rvComments = rootView.findViewById(R.id.rv_comments);
        tvAgreement = rootView.findViewById(R.id.tv_agreement);
    }

    public static ActivityVipBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a NestedScrollView for this cast to succeed; it is inflated
        // without a parent and left unattached.
        return new ActivityVipBinding((NestedScrollView) inflater.inflate(R.layout.activity_vip, null, false));
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
