/*
 * Suspending callback that calls navigate(5) on the navigator of the outer object's activity; the
 * scope argument is not read.
 */
package com.valberex.manhua.mvvm.view.activity

import kotlinx.coroutines.CoroutineScope

class ComicReadActivityChangeBy231117MondayScope constructor(
    private val outer: ComicReadActivityChangeBy231117MondayInit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        outer.activity.navigator.navigate(5)
    }
}
