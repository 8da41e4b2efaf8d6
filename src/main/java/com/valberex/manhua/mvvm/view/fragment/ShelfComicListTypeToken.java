/*
 * Carries the generic type List<Comic> to Gson, so the cached shelf JSON deserializes into comics.
 */
package com.valberex.manhua.mvvm.view.fragment;

import com.valberex.manhua.mvvm.model.bean.Comic;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ShelfComicListTypeToken extends TypeToken<List<Comic>> {}
