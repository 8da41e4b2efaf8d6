/*
 * Gives Gson the full generic type of a list of RecommendChild, for reading cached recommend JSON.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.RecommendChild;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecommendChildListTypeToken extends TypeToken<List<? extends RecommendChild>> {
}
