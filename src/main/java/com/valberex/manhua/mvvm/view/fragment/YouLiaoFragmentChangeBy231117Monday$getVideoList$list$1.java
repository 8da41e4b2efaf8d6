package com.valberex.manhua.mvvm.view.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassed so Gson can read List<String> at runtime despite erasure.
 */
public final class YouLiaoFragmentChangeBy231117Monday$getVideoList$list$1 extends TypeToken<List<String>> {
}
