/*
 * Asks for one page of a section's comics, given the section id and the page number.
 */
package contract;

/** Loads one page of a recommend section (home/recommend_list). */
public interface SeeMoreDataSource {
    void loadComics(String id, int page);
}
