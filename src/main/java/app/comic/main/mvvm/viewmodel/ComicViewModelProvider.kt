/*
 * loadComics asks the repository from createModel for a page and passes the answer or error to the
 * callback when it is a ViewCallback. model must already be set, or the cast fails. onCleared
 * drops the callback so late answers reach no screen.
 */
package app.comic.main.mvvm.viewmodel

import app.api.impl.HomeRepository
import app.base.lib.mvvm.BaseViewModel
import app.comic.main.mvvm.contract.ComicListViewModel
import app.comic.main.mvvm.contract.ViewCallback
import viewmodel.deliver

/** The free tab's view model: pages of free/book, answered to its callback. */
class ComicViewModelProvider : BaseViewModel(), ComicListViewModel {
    override fun createModel(): Any = HomeRepository()

    override fun loadComics(page: Int, limit: Int) = (model as HomeRepository).getFreeBooks(page, limit)
        .deliver({ (callback as? ViewCallback)?.onPageLoaded(it) }, { (callback as? ViewCallback)?.onError(it) })

    override fun onCleared() {
        callback = null
    }
}
