/*
 * Suspending callback that, when a coroutine runs it, calls navigate(2) on the navigator of the
 * activity held by the outer object.
 */
package com.valberex.manhua.mvvm.view.activity

import kotlinx.coroutines.CoroutineScope

class ComicReadActivityChangeBy231117MondayDelayed constructor(
    private val outer: ComicReadActivityChangeBy231117MondayInit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        outer.activity.navigator.navigate(2)
    }
}
