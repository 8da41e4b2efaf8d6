/*
 * Subclassing Gson's TypeToken keeps the List<? extends HomeUpdateBean> type argument readable at
 * runtime.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.HomeUpdateBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class HomeUpdateListTypeToken extends TypeToken<List<? extends HomeUpdateBean>> {
}
