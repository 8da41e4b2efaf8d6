/*
 * Gson type token that lets a parser read a value as Integer.
 */
package com.valberex.manhua.mvvm.view.widget;

import com.google.gson.reflect.TypeToken;

public final class ComicViewHelper$initBrightness$$inlined$get$1 extends TypeToken<Integer> {
}
