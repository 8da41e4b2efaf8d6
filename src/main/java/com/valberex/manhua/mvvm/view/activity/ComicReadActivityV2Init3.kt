/*
 * Starts view model requests 2 and 5 as two coroutines in the given scope and adds both jobs to
 * `downloadScope`, which is joined before the reader loads a chapter.
 */
package com.valberex.manhua.mvvm.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComicReadActivityV2Init3(
    private val scope: CoroutineScope,
    private val readActivity: ComicReadActivityV2
) {
    fun run() {
        readActivity.downloadScope.add(
            scope.launch {
                readActivity.readViewModel.request(2)
            }
        )
        readActivity.downloadScope.add(
            scope.launch {
                readActivity.readViewModel.request(5)
            }
        )
    }
}
