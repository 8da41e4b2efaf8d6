package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The screen's view model of type T, attached to the screen when it is an ActivityAwareViewModel. */
inline fun <reified T : ViewModel> BaseBindingActivity<*>.createViewModel(): T =
    ViewModelProvider(this)[T::class.java].also { (it as? ActivityAwareViewModel)?.attach(this) }
