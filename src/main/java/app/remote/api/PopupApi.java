/*
 * Declares popup queries as RxJava Observables of Bean: popup content, the popup switch, and a
 * list of AD for a location string.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.AD;
import com.valberex.manhua.mvvm.model.bean.PopContentBean;
import com.valberex.manhua.mvvm.model.bean.PopSwitchBean;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 弹窗 API
 */
public interface PopupApi {

    Observable<Bean<PopContentBean>> getPopContent();

    Observable<Bean<PopSwitchBean>> getPopSwitch();

    Observable<Bean<List<AD>>> getAds(String location);

}
