package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.JointMemberBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * JointMember 查询 API
 */
public interface JointMemberApi {
    /**
     * Sends the username and password with fp, and the result is one JointMemberBean.
     */
    Observable<Bean<JointMemberBean>> getJointMember(String username, String password, String fp);
}
