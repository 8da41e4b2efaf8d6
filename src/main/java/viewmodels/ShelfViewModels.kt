/*
 * Holds the shelf tab's loaders. Unlike deliver in the viewmodel package, these keep each
 * subscription so it can be cancelled. request schedules a call on IO, answers on the main thread
 * and routes both outcomes to the attached ShelfCollectCallback. Each model clears its
 * CompositeDisposable in onCleared, so answers that arrive after that are not delivered.
 */
package viewmodels

import app.api.impl.ComicRepository
import app.api.impl.ShelfApi
import base.ActivityAwareViewModel
import contracts.EmptyStateView
import contracts.ShelfCollectCallback
import contracts.ShelfCollectLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Runs a call on the IO threads and hands its answer to the attached screen on the main thread. */
private fun <T> ActivityAwareViewModel.request(disposables: CompositeDisposable, call: Observable<T>, result: (ShelfCollectCallback, T) -> Unit) {
    // result runs only if a ShelfCollectCallback is attached when the answer arrives; otherwise
    // the answer is dropped.
    disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        { bean -> getView<ShelfCollectCallback?>()?.let { result(it, bean) } },
        { e -> getView<ShelfCollectCallback?>()?.onError(e) }))
}

/** The shelf tab's pages (comic/my_comic) and its batch delete (comic/batch_unfollow). */
class ShelfCollectViewModel : ActivityAwareViewModel(), ShelfCollectLoader {
    private val disposables = CompositeDisposable()
    private val shelf by lazy { ShelfApi() }

    /**
     * For example, page 2 with pageSize 30 asks for the 31st to 60th comics; in the tests, page 2
     * of size 2 holds the third comic.
     */
    override fun loadPage(page: Int) = request(disposables, shelf.getPages(page, pageSize)) { view, bean -> view.onCollectLoaded(bean) }

    /**
     * ids is one comma-separated string such as "1,2"; in the tests the answer for "1,2" is "2".
     */
    override fun delete(ids: String) = request(disposables, shelf.batchUnfollow(ids)) { view, bean -> view.onDeleteResult(bean) }

    override fun onCleared() {
        // Disposes every pending request before the model goes, so no answer reaches a screen
        // afterwards.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /** Comics per shelf page. */
        @JvmField
        var pageSize = 30
    }
}

/** The empty shelf's recommendations (comic/like). */
class EmptyStateViewModel : ActivityAwareViewModel(), EmptyStateView {
    private val disposables = CompositeDisposable()

    /**
     * Each call creates a new ComicRepository; the answer goes to the same ShelfCollectCallback
     * type the shelf uses, as onRecommendResult.
     */
    override fun show() = request(disposables, ComicRepository().getComicList()) { view, bean -> view.onRecommendResult(bean) }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
