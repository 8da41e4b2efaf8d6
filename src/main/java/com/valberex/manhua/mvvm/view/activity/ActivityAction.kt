package com.valberex.manhua.mvvm.view.activity

// Mode 0 stores the current time in the view model, mode 1 closes the activity.
class ActivityAction(private val mode: Int, private val activity: Vip2ActivityChangeBy231117Monday): () -> Unit {
    override fun invoke() {
        // Any mode other than 0 or 1 throws NullPointerException when invoked.
        when(mode) {
            0 -> Vip2ActivityChangeBy231117Monday.viewModelOf(activity).setTimestamp(System.currentTimeMillis().toString())
            1 -> activity.finish()
            else -> throw NullPointerException()
        }
    }
}
