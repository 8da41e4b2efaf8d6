/*
 * Contracts for the shelf tab. ShelfCollectLoader and EmptyStateView start the requests, and every
 * result comes back through ShelfCollectCallback. That callback has one method per request and a
 * shared error path.
 */
package contracts

import com.melvitix.tools.bean.Bean
import com.valberex.manhua.mvvm.model.bean.Comic
import com.valberex.manhua.mvvm.model.bean.Page

/** A fragment that view models report to. */
interface BaseFragmentView

/** The shelf tab's results: its pages, a batch delete, and the empty state's recommendations. */
interface ShelfCollectCallback {
    /**
     * Each loadPage call answers here with one Page, so the receiver has to add pages in the order
     * they arrive.
     */
    fun onCollectLoaded(bean: Bean<Page>)
    /**
     * A batch delete answers with only a String, not the updated shelf.
     */
    fun onDeleteResult(bean: Bean<String>)
    fun onRecommendResult(bean: Bean<List<Comic>>)
    fun onError(e: Throwable)
}

/** Loads the user's shelf (comic/my_comic) page by page and removes comics from it (comic/batch_unfollow). */
interface ShelfCollectLoader {
    fun loadPage(page: Int)

    /** ids: the comic ids joined with commas. */
    fun delete(ids: String)
}

/** Fills the empty shelf with recommendations (comic/like). */
interface EmptyStateView {
    fun show()
}
