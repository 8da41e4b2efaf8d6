package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Config;
import com.melvitix.tools.bean.Bean;

import io.reactivex.Observable;

/**
 * 配置 API
 */
public interface ConfigApi {

    /**
     * 获取应用配置
     */
    Observable<Bean<Config>> getConfig();
}
