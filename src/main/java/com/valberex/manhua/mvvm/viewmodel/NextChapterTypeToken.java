/*
 * Gson TypeToken subclass that captures ChapterDetails as the deserialization type.
 */
package com.valberex.manhua.mvvm.viewmodel;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.google.gson.reflect.TypeToken;

public final class NextChapterTypeToken extends TypeToken<ChapterDetails> {
}
