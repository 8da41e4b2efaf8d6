/*
 * Once a tourist has logged in from the VIP page, this continues to payment by calling payNow on
 * that page's payViewModel.
 */
package com.valberex.manhua.mvvm.view.activity

/** After a tourist has logged in (bound a phone) from the VIP page's login dialog: go on to the cashier. */
class TouristLoginCallback(private val activity: VipActivity) : () -> Unit {
    override fun invoke() {
        activity.payViewModel.value.payNow()
    }
}
