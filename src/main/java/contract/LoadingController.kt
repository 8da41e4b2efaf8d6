package contract

/** The VIP page's user refresh and leaving offer (viewmodel.LoadingViewModel). */
interface LoadingController {
    /** Refreshes the user from the server (my/ref_user). */
    fun showState(state: Int)

    /** Leaving the page: asks for a coupon (coupon/receive_coupon). */
    fun back(state: Int)
}
