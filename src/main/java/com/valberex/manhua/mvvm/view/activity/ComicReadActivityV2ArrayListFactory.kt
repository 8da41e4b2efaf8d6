/*
 * Function object that returns a new, empty `ArrayList` on every call.
 */
package com.valberex.manhua.mvvm.view.activity

import java.util.ArrayList

object ComicReadActivityV2ArrayListFactory : () -> ArrayList<Any?> {
    override fun invoke(): ArrayList<Any?> {
        return arrayListOf()
    }
}
