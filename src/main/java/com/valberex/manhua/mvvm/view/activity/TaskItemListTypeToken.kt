/*
 * Lets Gson deserialize JSON into List<Task.Item> despite generic type erasure.
 */
package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Task
import com.google.gson.reflect.TypeToken

class TaskItemListTypeToken : TypeToken<List<Task.Item>>()
