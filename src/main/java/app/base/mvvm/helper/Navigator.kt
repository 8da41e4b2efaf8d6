/*
 * All the short-named entry points end in the two startActivity overloads. The ones without a
 * context use the top activity and do nothing when there is none.
 */
package app.base.mvvm.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import stack.ActivityStack

/**
 * The one way to start an activity, from a given context or from the top activity of the one
 * ActivityStack.
 */
object Navigator {
    @JvmStatic
    fun topActivity(): FragmentActivity? = ActivityStack.topActivity

    @JvmStatic
    @JvmOverloads
    fun startActivity(from: Context, cls: Class<*>, extras: Bundle? = null) {
        val intent = Intent(from, cls)
        if (extras != null) intent.putExtras(extras)
        // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an activity,
        // for example the Application context, because there is no current task to join.
        if (from !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    /** Starts cls from the top activity; does nothing when no activity is open. */
    @JvmStatic
    @JvmOverloads
    fun startActivity(cls: Class<*>, extras: Bundle? = null) {
        topActivity()?.let { startActivity(it, cls, extras) }
    }

    @JvmStatic
    fun startWithBundle(cls: Class<*>, extras: Bundle?) = startActivity(cls, extras)

    @JvmStatic
    fun start(cls: Class<*>) = startActivity(cls)

    @JvmStatic
    fun navigate(cls: Class<*>, extras: Bundle?) = startActivity(cls, extras)

    @JvmStatic
    fun open(cls: Class<*>) = startActivity(cls)
}
