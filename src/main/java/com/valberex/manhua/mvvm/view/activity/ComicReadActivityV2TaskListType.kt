/*
 * Gson type token the reader uses for a nullable list of `Task.Item` values.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Task
import com.google.gson.reflect.TypeToken

internal class ComicReadActivityV2TaskListType : TypeToken<List<Task.Item?>?>()
