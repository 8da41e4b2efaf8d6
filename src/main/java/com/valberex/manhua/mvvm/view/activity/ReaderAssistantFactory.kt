/*
 * Creates a new ReaderAssistant on each call, typed as Any.
 */
package com.valberex.manhua.mvvm.view.activity

import reader.ReaderAssistant

object ReaderAssistantFactory : () -> Any {
    override fun invoke(): Any = ReaderAssistant()
}
