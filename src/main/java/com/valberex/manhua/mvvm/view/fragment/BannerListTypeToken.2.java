package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the List of BannerInfo element type at runtime so Gson can parse the cached banner JSON.
 */
public final class BannerListTypeToken extends TypeToken<List<? extends BannerInfo>> {
}
