/*
 * Inflates the joint-member page without a parent and finds its code and message texts once.
 */
package app.module.ui.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout fragment_joint_member (JointMemberFragment). */
public final class FragmentJointMemberBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCode, message;

    private FragmentJointMemberBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A missing id leaves the field null, and the fragment writes to both fields.
        tvCode = rootView.findViewById(R.id.tv_code);
        message = rootView.findViewById(R.id.message);
    }

    public static FragmentJointMemberBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent drops the root's layout params, so whatever hosts the root
        // supplies them.
        return new FragmentJointMemberBinding((LinearLayout) inflater.inflate(R.layout.fragment_joint_member, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
