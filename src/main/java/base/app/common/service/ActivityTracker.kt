/*
 * Keeps ActivityStack's list ordered so its last entry is the most recently created or resumed
 * activity. Creation and resume move an activity to the end, and destruction removes it.
 */
package base.app.common.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import stack.ActivityStack

/** Keeps the one ActivityStack: activities join it when created and leave it when destroyed. */
class ActivityTracker(val application: Application) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing first keeps an activity from being listed twice.
        ActivityStack.activities.remove(activity)
        ActivityStack.activities.add(activity)
    }

    /**
     * Only activities already in the list move to the end; a resume never adds one.
     */
    override fun onActivityResumed(activity: Activity) {
        // the resumed activity is the top one
        if (ActivityStack.activities.remove(activity)) ActivityStack.activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
