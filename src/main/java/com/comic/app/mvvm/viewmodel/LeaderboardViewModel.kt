package com.comic.app.mvvm.viewmodel

import app.api.impl.HomeRepository
import com.comic.app.mvvm.contract.LeaderboardView
import com.comic.app.mvvm.contract.ListLoader
import com.toolkit.core.base.BaseViewModel
import viewmodel.deliver

/** The leaderboard's view model: home/ranking_type and home/ranking_list, answered to the screen. */
class LeaderboardViewModel : BaseViewModel(), ListLoader {
    override fun createBinding(): Any = HomeRepository()

    private val repository get() = binding as HomeRepository
    private val view get() = activity as? LeaderboardView

    override fun loadTitles() = repository.getLeaderboards().deliver({ view?.onTitleList(it) }, { view?.onError(it) })

    override fun loadList(typeId: String) = repository.getBannersByType(typeId).deliver({ view?.onBannerList(it) }, { view?.onError(it) })
}
