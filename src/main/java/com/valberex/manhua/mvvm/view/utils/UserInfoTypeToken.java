/*
 * Gson type token that lets a parser read a value as UserInfo.
 */
package com.valberex.manhua.mvvm.view.utils;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

public final class UserInfoTypeToken extends TypeToken<UserInfo> {
}
