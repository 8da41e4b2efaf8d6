/*
 * Answers which activity is on top and whether a screen is open from the tracked list, always
 * ignoring activities that are finishing.
 */
package stack

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * The one activity stack, kept by base.app.common.service.ActivityTracker (registered in App); the
 * last entry is the top (most recently created or resumed) activity. Also imported as
 * manager.ActivityStack and screens.ActivityStack.
 */
object ActivityStack {
    @JvmField
    val instance = this

    @JvmField
    val activities = mutableListOf<Activity>()

    /**
     * If the newest live activity is not a FragmentActivity, the result is null; it does not fall
     * back to an older one.
     */
    val topActivity: FragmentActivity?
        get() = activities.lastOrNull { !it.isFinishing } as? FragmentActivity

    fun topActivity(): FragmentActivity? = topActivity

    fun currentActivity(): FragmentActivity? = topActivity

    fun current(): FragmentActivity? = topActivity

    /** Whether an activity of this class is open. */
    fun isOpen(cls: Class<*>): Boolean = activities.any { it.javaClass == cls && !it.isFinishing }
}
