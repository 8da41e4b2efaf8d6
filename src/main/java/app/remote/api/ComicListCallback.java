/*
 * Listener for a list of Comic wrapped in Bean, the type ComicApi.getComicList emits, or an error.
 */
package app.remote.api;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.melvitix.tools.bean.Bean;

import java.util.List;

public interface ComicListCallback {
    void onComicsLoaded(Bean<List<Comic>> bean);
    void onError(Throwable e);
}
