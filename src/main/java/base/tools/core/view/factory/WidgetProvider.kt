/*
 * A global factory slot, null until set, plus a widget that only keeps its context.
 */
package base.tools.core.view.factory

import android.content.Context

/** Holds the factory App installs for the app's default widget. */
object WidgetProvider {
    var creator: ((Context) -> Any)? = null
}

/** The widget WidgetProvider.creator builds for a context. */
class DefaultWidget(val context: Context)
