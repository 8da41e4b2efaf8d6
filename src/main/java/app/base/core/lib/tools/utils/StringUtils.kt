/*
 * decode turns Base64 text back into a UTF-8 string and gives an empty string for null or empty
 * input. format returns text unchanged, with null as empty, whatever mode is.
 */
package app.base.core.lib.tools.utils

import android.util.Base64

/**
 * The one decoder of the server's encoded answers (chapter list, chapter detail, cashier desk, pay
 * order: Base64 of UTF-8 JSON), also imported as helper.Base64Util, StringCodec and
 * widget.JsonUtils; and format, which leaves the app's plain resource strings as they are (also
 * TextHelper.convert).
 */
object StringUtils {
    @JvmStatic
    fun decode(text: String?): String =
        if (text.isNullOrEmpty()) "" else String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)

    @JvmStatic
    fun format(text: String?, mode: String?): String = text ?: ""
}
