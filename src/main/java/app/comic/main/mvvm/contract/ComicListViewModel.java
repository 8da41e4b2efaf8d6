/*
 * Returns nothing; results arrive later through the implementer's callback.
 */
package app.comic.main.mvvm.contract;

/** Loads one page of the free comics (free/book). */
public interface ComicListViewModel {
    void loadComics(int page, int limit);
}
