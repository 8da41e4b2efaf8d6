/*
 * Uses the system display metrics, so dp(16f) on a density of 2.0 gives 32f.
 */
package ui

import android.content.res.Resources
import android.util.TypedValue

/** dp to pixels. */
object DimenUtils {
    @JvmStatic
    fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
}
