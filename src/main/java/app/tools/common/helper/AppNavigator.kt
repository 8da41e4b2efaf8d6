/*
 * buildKey appends to the builder it is given, so a builder already holding "cache_" with class
 * a.B and suffix "_list" yields "cache_a.B_list". showNotification writes value under key with
 * apply.
 */
package app.tools.common.helper

import android.content.Context
import base.tools.core.util.SpUtils

/**
 * Kotlin helpers that the free tab called in their inlined form (the extra String arguments are
 * the parameter names Kotlin's null checks carried).
 */
object AppNavigator {
    /** The cache key of a screen: its class name and a suffix. */
    @JvmStatic
    fun buildKey(cls: Class<*>, builder: StringBuilder, suffix: String): String = builder.append(cls.name).append(suffix).toString()

    /** Stores the JSON text value under key in the one preferences store (read back by SpUtils.getObject). */
    @JvmStatic
    fun showNotification(
        context: Context, contextName: String, key: String, keyName: String, value: String, valueName: String,
        key2: String, mode: Int, key3: String, value2: String,
    ) {
        // apply updates memory at once and writes to disk later, so a read right after already
        // sees the value.
        SpUtils.sharedPreferences.edit().putString(key, value).apply()
    }
}
