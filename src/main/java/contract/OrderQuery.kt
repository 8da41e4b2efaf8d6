/*
 * A single request with no arguments that returns nothing, so its answer has to arrive through a
 * callback.
 */
package contract

/** After a payment: the user again from the server (viewmodel.OrderViewModel). */
interface OrderQuery {
    fun refreshOrder()
}
