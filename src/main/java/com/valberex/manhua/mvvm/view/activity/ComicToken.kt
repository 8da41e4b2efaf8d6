/*
 * Captures Comic as a Gson TypeToken type for deserialization.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Comic
import com.google.gson.reflect.TypeToken

class ComicToken : TypeToken<Comic>()
