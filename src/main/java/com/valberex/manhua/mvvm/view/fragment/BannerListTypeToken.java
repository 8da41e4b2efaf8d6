/*
 * Gives Gson the full generic type of a list of BannerInfo, so cached banner JSON can be read back
 * as a typed list.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BannerListTypeToken extends TypeToken<List<? extends BannerInfo>> {
}
