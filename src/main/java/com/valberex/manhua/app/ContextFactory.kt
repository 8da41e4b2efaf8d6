/*
 * Supplies a factory that wraps any given Context in a new DefaultWidget.
 */
package com.valberex.manhua.app

import android.content.Context
import base.tools.core.view.factory.DefaultWidget

val contextFactory: (Context) -> Any = {
    DefaultWidget(
            it
    )
}
