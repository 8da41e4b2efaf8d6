/*
 * Contract for a leaderboard loader: fetch the ranking types, then the list of one type.
 */
package com.comic.app.mvvm.contract;

/** Loads the ranking types, or the list of one type (its typeId). */
public interface ListLoader {
    void loadTitles();

    void loadList(String typeId);
}
