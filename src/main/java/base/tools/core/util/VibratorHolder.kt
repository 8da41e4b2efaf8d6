/*
 * Holds the system vibrator in one global field, null until assigned.
 */
package base.tools.core.util

import android.os.Vibrator

/** The system vibrator, kept by App at start. */
object VibratorHolder {
    var vibrator: Vibrator? = null
}
