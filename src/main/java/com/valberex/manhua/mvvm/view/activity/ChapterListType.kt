package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.ChapterList
import com.google.gson.reflect.TypeToken

/**
 * Gson 泛型类型提取。
 */
private class ChapterListType : TypeToken<List<ChapterList>>()
