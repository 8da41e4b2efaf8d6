/*
 * Pairs the arguments two by two and casts each first one to a String key, so of("a", 1, "b", x)
 * yields the keys a and b.
 */
package app.common.android.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/** A Bundle from alternating keys and values: of("form", form, "comicId", id). */
object BundleFactory {
    @JvmStatic
    fun of(vararg keysAndValues: Any?): Bundle =
        bundleOf(*keysAndValues.toList().chunked(2).map { (k, v) -> k as String to v }.toTypedArray())
}
