/*
 * Gson type token for a nullable list of nullable `ChapterList` items.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.google.gson.reflect.TypeToken

internal class ComicDetailsActivityChapterListType : TypeToken<List<ChapterList?>?>()
