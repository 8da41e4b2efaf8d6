/*
 * Gson TypeToken subclass capturing ChapterDetails for typed JSON deserialization.
 */
package com.valberex.manhua.mvvm.viewmodel;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.google.gson.reflect.TypeToken;

public final class ChapterDetailsTypeToken extends TypeToken<ChapterDetails> {
}
