/*
 * The answer side of the see-more screen: a Bean holding a list of BannerInfo, or a Throwable on
 * failure.
 */
package contract;

import com.melvitix.tools.bean.Bean;
import com.valberex.manhua.mvvm.model.bean.BannerInfo;

import java.util.List;

/** What the see-more screen gets from home/recommend_list. */
public interface SeeMoreView {
    void onListResult(Bean<List<BannerInfo>> bean);

    void onError(Throwable e);
}
