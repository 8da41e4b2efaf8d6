/*
 * Creates a new ReaderHelper on each call, typed as Any.
 */
package com.valberex.manhua.mvvm.view.activity

import reader.ReaderHelper

object ReaderHelperFactory : () -> Any {
    override fun invoke(): Any = ReaderHelper()
}
