package viewmodel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Runs a request on the IO threads and hands its answer (or failure) to the screen on the main thread. */
internal fun <T> Observable<T>.deliverToView(next: (T) -> Unit, error: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next, error)
