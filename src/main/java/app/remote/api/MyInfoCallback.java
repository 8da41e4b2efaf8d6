/*
 * Single-method listener for a Bean<MyInfo>; it declares no error method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.message.MyInfo;
import com.melvitix.tools.bean.Bean;

/**
 * 个人信息查询回调
 */
public interface MyInfoCallback {
    void onMyInfo(Bean<MyInfo> bean);
}
