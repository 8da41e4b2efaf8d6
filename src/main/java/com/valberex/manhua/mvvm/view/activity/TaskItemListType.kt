package com.valberex.manhua.mvvm.view.activity

import com.valberex.manhua.mvvm.model.bean.Task
import com.google.gson.reflect.TypeToken

/**
 * Gson 泛型类型提取。
 */
private class TaskItemListType : TypeToken<List<Task.Item>>()
