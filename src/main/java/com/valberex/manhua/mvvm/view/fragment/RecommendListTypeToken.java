/*
 * Gson type token that carries the generic list type of RecommendChild for deserializing a cached
 * list.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.RecommendChild;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecommendListTypeToken extends TypeToken<List<? extends RecommendChild>> {
}
