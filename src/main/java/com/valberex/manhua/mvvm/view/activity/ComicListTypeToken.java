/*
 * Carries the generic type List<? extends BannerInfo> so Gson can rebuild a cached comic list.
 */
package com.valberex.manhua.mvvm.view.activity;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ComicListTypeToken extends TypeToken<List<? extends BannerInfo>> {}
