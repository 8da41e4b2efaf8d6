/*
 * Starts two coroutines in the given scope, one for loadFirst and one for loadSecond, and records
 * each Job on the activity.
 */
package com.valberex.manhua.mvvm.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ComicReadActivityChangeBy231117MondayInitTasks(
    private val activity: ComicReadActivityChangeBy231117Monday,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        ComicReadActivityChangeBy231117Monday.jobs(activity) += scope.launch {
            activity.loadFirst()
        }
        // This launch does not wait for the first load to finish.
        ComicReadActivityChangeBy231117Monday.jobs(activity) += scope.launch {
            activity.loadSecond()
        }
    }
}
