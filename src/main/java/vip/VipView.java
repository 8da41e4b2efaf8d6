/*
 * Receives the VIP tab's recommend result, or its failure, from RecommendViewModel.getRecommend.
 */
package vip;

import com.melvitix.tools.bean.Bean;
import com.valberex.manhua.mvvm.model.bean.Recommend;

/** What the VIP tab gets from home/recommend (plat 4). */
public interface VipView {
    void onRecommendLoaded(Bean<Recommend> bean);

    void onLoadError(Throwable e);
}
