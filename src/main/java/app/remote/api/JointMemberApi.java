package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.JointMemberBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * JointMember 查询 API
 */
public interface JointMemberApi {
    /**
     * Sends the user's id, the code type and the user's mobile; the result is one JointMemberBean.
     */
    Observable<Bean<JointMemberBean>> getJointMember(String userId, String codeType, String mobile);
}
