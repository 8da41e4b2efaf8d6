/*
 * Two leaderboard list adapters on BaseAdapter. RankAdapter draws the ranking types from
 * LeaderboardBean, and DetailAdapter draws the comics of one ranking from BannerInfo. Every field
 * is set only in onBind, so a changed isCheck shows only once that row is rebound.
 */
package com.comic.app.mvvm.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import coil.load
import com.comic.app.databinding.ItemLeaderboardDetailBinding
import com.comic.app.databinding.ItemLeaderboardTitleBinding
import com.toolkit.core.base.BaseAdapter
import com.valberex.manhua.mvvm.model.bean.BannerInfo
import com.valberex.manhua.mvvm.model.bean.LeaderboardBean

/** The ranking types; the checked one stands out. */
class RankAdapter(context: Context) : BaseAdapter<ItemLeaderboardTitleBinding, LeaderboardBean>(context) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup) = ItemLeaderboardTitleBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ItemLeaderboardTitleBinding, data: LeaderboardBean, position: Int) {
        binding.tvTitle.text = data.title
        // Text color and background are both set in both branches because a recycled row keeps
        // whatever colors the previous item left.
        binding.tvTitle.setTextColor(if (data.isCheck) Color.parseColor("#FF5175") else Color.DKGRAY)
        binding.tvTitle.setBackgroundColor(if (data.isCheck) Color.WHITE else Color.parseColor("#F5F5F5"))
    }
}

/** The comics of one ranking, in their places. */
class DetailAdapter(context: Context) : BaseAdapter<ItemLeaderboardDetailBinding, BannerInfo>(context) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup) = ItemLeaderboardDetailBinding.inflate(inflater, parent, false)

    override fun onBind(binding: ItemLeaderboardDetailBinding, data: BannerInfo, position: Int) {
        // The rank comes from the row position, not from the data: position 0 shows 1 and position
        // 9 shows 10, so the list must arrive already in ranking order.
        binding.tvRank.text = (position + 1).toString()
        // Falls back to name only when title is null, not when it is empty; the cover likewise
        // prefers thumb over icon.
        binding.tvTitle.text = data.title ?: data.name
        binding.ivCover.load(data.thumb ?: data.icon)
    }
}
