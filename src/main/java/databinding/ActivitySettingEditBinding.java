/*
 * Holds the profile edit screen's views, passed in already found and stored unchanged. The save
 * button comes in as the parameter right and is kept as tvSave. Callers must follow the
 * constructor's parameter order, which is not the order of the field declarations.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_setting_edit (made by SettingEditBindingInflater); tvSave is the view R.id.right. */
public final class ActivitySettingEditBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText et, etNickName;
    public final ImageView ivBack, ivSexArrow;
    public final TextView tvSave, tvSex, tvCount, tvSign, tvSexValue;

    /**
     * In this order: et, etNickName, ivBack, right (stored as tvSave), tvSex, ivSexArrow, tvCount,
     * tvSign and tvSexValue. Swapping two of the same type would compile but put views in the
     * wrong fields.
     */
    public ActivitySettingEditBinding(ConstraintLayout rootView, EditText et, EditText etNickName, ImageView ivBack,
            TextView right, TextView tvSex, ImageView ivSexArrow, TextView tvCount, TextView tvSign, TextView tvSexValue) {
        this.rootView = rootView;
        this.et = et;
        this.etNickName = etNickName;
        this.ivBack = ivBack;
        this.tvSave = right;
        this.tvSex = tvSex;
        this.ivSexArrow = ivSexArrow;
        this.tvCount = tvCount;
        this.tvSign = tvSign;
        this.tvSexValue = tvSexValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
