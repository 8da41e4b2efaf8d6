/*
 * Single-method listener that receives an AppSetting wrapped in Bean; it declares no error method.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.AppSetting;
import com.melvitix.tools.bean.Bean;

public interface AppSettingCallback {
    void onSettingLoaded(Bean<AppSetting> bean);
}
