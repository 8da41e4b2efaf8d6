/*
 * Handles taps on rows of the see-more list. When the tapped row is a ComicViewHolder with
 * non-null data, its BannerInfo goes to ComicRouter to open the comic. Other rows, such as the
 * footer, do nothing. The clicked view is checked for null but otherwise unused.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.view.View;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;

import base.BaseItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import holder.ComicViewHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import router.ComicRouter;

public final class SeeMoreItemClickHandler extends Lambda implements Function2 {

    /**
     * One shared instance is assigned as the adapter's onItemClick.
     */
    public static final SeeMoreItemClickHandler INSTANCE = new SeeMoreItemClickHandler();

    public SeeMoreItemClickHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object clickedView, Object holder) {
        View v = (View) clickedView;
        BaseItem viewHolder = (BaseItem) holder;
        Intrinsics.checkNotNullParameter(v, "$noName_0");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        if (viewHolder instanceof ComicViewHolder) {
            BannerInfo bannerInfo = (BannerInfo) ((ComicViewHolder) viewHolder).data;
            if (bannerInfo != null) {
                ComicRouter.INSTANCE.openComic(bannerInfo);
            }
        }
        return Unit.INSTANCE;
    }
}
