/*
 * Fetches the ranking types and one type's comics through HomeRepository and hands each answer or
 * error to the hosting screen, if that screen implements LeaderboardView. The repository getter
 * casts binding, so binding must hold what createBinding made before either load runs. When
 * activity is null or is not a LeaderboardView, answers are dropped.
 */
package com.comic.app.mvvm.viewmodel

import app.api.impl.HomeRepository
import com.comic.app.mvvm.contract.LeaderboardView
import com.comic.app.mvvm.contract.ListLoader
import com.toolkit.core.base.BaseViewModel
import com.valberex.manhua.mvvm.view.activity.LeaderboardActivityChangeBy231117Monday
import viewmodel.deliver

/** The leaderboard's view model: home/ranking_type and home/ranking_list, answered to the screen. */
class LeaderboardViewModel : BaseViewModel(), ListLoader {
    override fun createBinding(): Any = HomeRepository()

    private val repository get() = binding as HomeRepository
    private val view get() = activity as? LeaderboardView

    override fun loadTitles() = repository.getLeaderboards().deliver({ view?.onTitleList(it) }, { view?.onError(it) })

    /** A list that answers after another type was picked is dropped, not filed under the type picked now. */
    override fun loadList(typeId: String) = repository.getBannersByType(typeId).deliver({
        // Example: with typeId "3", a selected id of 3 shows the list and 5 drops it. Errors are
        // forwarded whatever the selected type.
        if ((activity as? LeaderboardActivityChangeBy231117Monday)?.selectedTypeId?.toString() == typeId) view?.onBannerList(it)
    }, { view?.onError(it) })
}
