/*
 * A single request that fetches one home channel's recommendations, chosen by its plat number.
 */
package contract;

/** Loads home/recommend for a channel (plat 1 recommend, 2 hot, 4 VIP). */
public interface RecommendPresenter {
    void loadRecommend(int plat);
}
