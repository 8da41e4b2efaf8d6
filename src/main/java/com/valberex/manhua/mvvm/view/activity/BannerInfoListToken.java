/*
 * Supplies Gson with a captured generic type, a list of BannerInfo or its subtypes, so
 * deserialization keeps the element type.
 */
package com.valberex.manhua.mvvm.view.activity;

import com.valberex.manhua.mvvm.model.bean.BannerInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BannerInfoListToken extends TypeToken<List<? extends BannerInfo>> {
}
