/*
 * Holds the application context weakly, and a listener that only logs an init result.
 */
package base.app.common.module.basic.helper

import android.content.Context
import b.f.a.e.InitListener
import java.lang.ref.WeakReference

/** The application context, held weakly. */
object AppHolder {
    /**
     * Null until assigned, and get() may also return null.
     */
    var contextRef: WeakReference<Context>? = null
}

/** Shanyan's init listener. One-click login is unavailable here, so the result is only logged. */
object NavListener : InitListener {
    override fun onInitResult(code: Int, result: String?) {
        android.util.Log.i("Shanyan", "init $code $result")
    }
}
