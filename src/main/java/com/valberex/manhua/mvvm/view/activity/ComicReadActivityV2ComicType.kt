/*
 * Gson type token for parsing a single, possibly null, `Comic` object.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Comic
import com.google.gson.reflect.TypeToken

internal class ComicReadActivityV2ComicType : TypeToken<Comic?>()
