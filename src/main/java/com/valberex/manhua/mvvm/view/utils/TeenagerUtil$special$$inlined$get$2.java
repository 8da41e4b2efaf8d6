/*
 * Gson type token that lets a parser read a value as String.
 */
package com.valberex.manhua.mvvm.view.utils;

import com.google.gson.reflect.TypeToken;

public final class TeenagerUtil$special$$inlined$get$2 extends TypeToken<String> {
}
