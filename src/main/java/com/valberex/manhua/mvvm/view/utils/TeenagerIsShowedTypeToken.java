/*
 * Gson type token that lets a parser read a value as Long.
 */
package com.valberex.manhua.mvvm.view.utils;

import com.google.gson.reflect.TypeToken;

public final class TeenagerIsShowedTypeToken extends TypeToken<Long> {
}
