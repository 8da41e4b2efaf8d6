/*
 * Holds the feedback screen's views, stored as they are passed. The parameters land in renamed
 * fields: et becomes contentInput, etTitle becomes titleInput, include becomes titleBar, tvCount
 * becomes countText and tvSubmit becomes submitButton. The constructor's order differs from the
 * field order, so callers must follow the parameter list.
 */
package databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_face_back (made by FaceBackBindingInflater). */
public final class ActivityFaceBackBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText contentInput, titleInput;
    public final TitleBarBinding titleBar;
    public final TextView countText, submitButton;

    public ActivityFaceBackBinding(ConstraintLayout rootView, EditText et, EditText etTitle, TitleBarBinding include,
            TextView tvCount, TextView tvSubmit) {
        this.rootView = rootView;
        this.contentInput = et;
        this.titleInput = etTitle;
        this.titleBar = include;
        this.countText = tvCount;
        this.submitButton = tvSubmit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
