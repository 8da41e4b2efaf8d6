/*
 * Gson TypeToken subclass providing ChapterDetails as a reflectable deserialization type.
 */
package com.valberex.manhua.mvvm.viewmodel;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.google.gson.reflect.TypeToken;

public final class PrevChapterTypeToken extends TypeToken<ChapterDetails> {
}
