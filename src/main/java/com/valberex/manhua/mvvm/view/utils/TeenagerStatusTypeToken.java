/*
 * Gson type token that lets a parser read a value as Boolean.
 */
package com.valberex.manhua.mvvm.view.utils;

import com.google.gson.reflect.TypeToken;

public final class TeenagerStatusTypeToken extends TypeToken<Boolean> {
}
