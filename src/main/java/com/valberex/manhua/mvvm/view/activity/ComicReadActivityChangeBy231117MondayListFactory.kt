/*
 * Supplies a new, empty ArrayList of Any on each call.
 */
package com.valberex.manhua.mvvm.view.activity

private object ComicReadActivityChangeBy231117MondayListFactory : () -> ArrayList<Any> {
    override fun invoke() = ArrayList<Any>()
}
