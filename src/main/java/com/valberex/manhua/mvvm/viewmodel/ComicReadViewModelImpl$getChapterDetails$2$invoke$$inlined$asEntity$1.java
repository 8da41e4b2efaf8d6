package com.valberex.manhua.mvvm.viewmodel;

import com.valberex.manhua.mvvm.model.bean.ChapterDetails;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ChapterDetails as the generic supertype, so Gson can read it at runtime.
 */
public final class ComicReadViewModelImpl$getChapterDetails$2$invoke$$inlined$asEntity$1 extends TypeToken<ChapterDetails> {
}
