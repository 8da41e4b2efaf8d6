/*
 * Inflates the joint-member screen with no parent and exposes only its root frame, which hosts the
 * fragment that binds its own views.
 */
package app.module.ui.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

/** View binding of layout activity_joint_member: the frame R.id.fcv that holds JointMemberFragment. */
public final class ActivityJointMemberBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityJointMemberBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityJointMemberBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a FrameLayout. No views are looked up, since
        // the frame only hosts content.
        return new ActivityJointMemberBinding((FrameLayout) inflater.inflate(R.layout.activity_joint_member, null, false));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
