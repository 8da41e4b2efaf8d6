package com.melvitix.tools.bean

/**
 * The server's answer envelope: {code, msg, data}. Success is code 200.
 */
class Bean<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null,
) {
    /** Same as msg (callers read it as message / getMessage()); not a JSON field. */
    val message: String?
        get() = msg
}
