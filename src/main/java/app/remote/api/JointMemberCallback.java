/*
 * Listener for a Bean<JointMemberBean>, the type JointMemberApi.getJointMember emits, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.JointMemberBean;
import com.melvitix.tools.bean.Bean;

public interface JointMemberCallback {
    void onJointMember(Bean<JointMemberBean> bean);
    void onError(Throwable e);
}
