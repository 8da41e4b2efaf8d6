/*
 * One answer interface that gets a server reply carrying plain text.
 */
package contract

import com.melvitix.tools.bean.Bean

/** A plain text answer (the VIP page's; nothing asks for one there yet). */
interface MessageCallback {
    fun onMessageReceived(result: Bean<String>)
}
