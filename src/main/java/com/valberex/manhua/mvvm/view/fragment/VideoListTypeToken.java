/*
 * Subclassing Gson's TypeToken keeps the List<String> type argument readable at runtime.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class VideoListTypeToken extends TypeToken<List<String>> {
}
