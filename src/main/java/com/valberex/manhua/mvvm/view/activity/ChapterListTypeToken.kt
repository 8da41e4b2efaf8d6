/*
 * Lets Gson deserialize JSON into List<ChapterList>, keeping the generic type that erasure drops.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.google.gson.reflect.TypeToken

class ChapterListTypeToken : TypeToken<List<ChapterList>>()
