/*
 * Subclassing Gson's TypeToken keeps the List<? extends Comic> type argument readable at runtime.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FreeComicListTypeToken extends TypeToken<List<? extends Comic>> {
}
