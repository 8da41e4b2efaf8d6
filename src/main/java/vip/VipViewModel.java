/*
 * Loads the VIP tab; RecommendViewModel implements load by calling getRecommend.
 */
package vip;

/** The VIP tab's loader: load(plat) is RecommendPresenter.loadRecommend under another name. */
public interface VipViewModel {
    void load(int plat);
}
