/*
 * Gson type token for a nullable list of nullable `Task.Item` values.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Task
import com.google.gson.reflect.TypeToken

internal class ComicDetailsActivityTaskListType : TypeToken<List<Task.Item?>?>()
