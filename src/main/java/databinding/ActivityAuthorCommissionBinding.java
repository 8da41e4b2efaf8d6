/*
 * Holds the author commission screen's views, which are handed in already found and stored as they
 * are. Several parameters land under other names: ivAvatar becomes avatarImage, ivClose becomes
 * backButton, ivVipIcon becomes vipImage and tvName becomes idText. Code that reads the fields
 * must use the field names, not the parameter names.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitix.tools.widget.RoundImageView;

/** View binding of layout activity_author_commission (made by AuthorCommissionBindingInflater). */
public final class ActivityAuthorCommissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RoundImageView avatarImage;
    public final ImageView backButton, vipImage;
    public final TextView nameText, idText, actionButton;

    public ActivityAuthorCommissionBinding(ConstraintLayout rootView, RoundImageView ivAvatar, ImageView ivClose,
            ImageView ivVipIcon, TextView nameText, TextView tvName, TextView actionButton) {
        this.rootView = rootView;
        this.avatarImage = ivAvatar;
        this.backButton = ivClose;
        this.vipImage = ivVipIcon;
        this.nameText = nameText;
        this.idText = tvName;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
