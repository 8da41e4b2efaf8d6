package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassed so Gson can read List<? extends Comic> at runtime despite erasure.
 */
public final class HomeFreeFragmentChangeBy231117Monday$setListeners$3$1 extends TypeToken<List<? extends Comic>> {
}
