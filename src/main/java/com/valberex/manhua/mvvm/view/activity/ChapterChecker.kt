/*
 * Skips users who are not logged in, makes the blocking task-list call off the main thread, and
 * changes AppConfig.task only on a 200 reply.
 */
package com.valberex.manhua.mvvm.view.activity

import app.api.impl.TaskApi
import base.app.common.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Run as the reader opens: for a logged-in user it fetches the task list (task/list) into
 * AppConfig.task, which the reader reads to finish the "read a chapter" task.
 */
class ChapterChecker(activity: ComicReadActivity) {
    suspend fun check() {
        if (AppConfig.userInfo == null) return
        val tasks = withContext(Dispatchers.IO) {
            // Any thrown error becomes null, so a network failure is silent and never reaches the
            // caller.
            runCatching { TaskApi().taskList.blockingFirst() }.getOrNull()
        }
        if (tasks?.code == 200) AppConfig.task = tasks.data
    }
}
