/*
 * The answer interface for the home tabs' recommend request.
 */
package contract;

import com.melvitix.tools.bean.Bean;
import com.valberex.manhua.mvvm.model.bean.Recommend;

/**
 * What a home tab gets from home/recommend. The answer is one callback that the tabs override
 * under two names (HomeHotFragment: onSuccess, HomeRecommendFragment: onDataLoaded); each name
 * hands on to the other, so a tab overrides either one.
 */
public interface RecommendView {
    /**
     * A tab must override at least one of onSuccess and onDataLoaded. If it overrides neither,
     * each default calls the other, and the call recurses until the stack overflows.
     */
    default void onSuccess(Bean<Recommend> bean) {
        onDataLoaded(bean);
    }

    default void onDataLoaded(Bean<Recommend> bean) {
        onSuccess(bean);
    }

    void onError(Throwable e);
}
