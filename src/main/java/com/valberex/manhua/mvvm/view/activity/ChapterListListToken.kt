/*
 * Subclassing TypeToken keeps the element type of List<ChapterList>, which erasure would drop, for
 * Gson parsing.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.google.gson.reflect.TypeToken

class ChapterListListToken : TypeToken<List<ChapterList>>()
