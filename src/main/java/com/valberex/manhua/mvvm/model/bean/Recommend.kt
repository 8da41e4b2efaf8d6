/*
 * Groups banner, recommendList and hotList, each nullable and null by default.
 */
package com.valberex.manhua.mvvm.model.bean

data class Recommend(
    var banner: List<BannerInfo>? = null,
    var recommendList: List<RecommendChild>? = null,
    var hotList: List<BannerInfo>? = null,
)
