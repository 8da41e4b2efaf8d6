/*
 * Base types for view models fed by RxJava requests. ResponseObserver turns each emitted value
 * into onSuccess and a failure into onError, and does nothing on subscription or completion.
 */
package app.common.mvvm.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * A view model base of the other reader version: its screen sets context, lifecycleOwner, view
 * (which gets the results) and model (the data source).
 */
abstract class BaseViewModel<V, M> : ViewModel() {
    var context: Context? = null
    var lifecycleOwner: LifecycleOwner? = null
    var view: V? = null
    var model: M? = null
}

open class BaseLiveData<T> : MutableLiveData<T>()

/** What a request's answer or failure is handed to. */
abstract class ResponseCallback<T> {
    abstract fun onSuccess(t: T)
    /**
     * Has an empty body, so a callback may ignore failures.
     */
    open fun onError(e: Throwable) = Unit
}

/** An RxJava observer that hands the answer or the failure to a ResponseCallback. */
class ResponseObserver<T : Any>(private val callback: ResponseCallback<T>) : Observer<T> {
    override fun onSubscribe(d: Disposable) = Unit
    /**
     * An observable that emits several values calls onSuccess once for each value.
     */
    override fun onNext(t: T) = callback.onSuccess(t)
    override fun onError(e: Throwable) = callback.onError(e)
    override fun onComplete() = Unit
}

/** What observeLiveData returns once the results are observed. */
interface ObserverBinder
