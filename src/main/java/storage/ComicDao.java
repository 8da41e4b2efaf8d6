/*
 * Room DAO for reading records: look up one, write one, list a uid's records newest first, and
 * delete them.
 */
package storage;

import java.util.List;

import database.ChapterDetailsRecord;

/**
 * The reading records (table comicHistory).
 */
public interface ComicDao {

    ChapterDetailsRecord queryRecord(String source, int comicId);

    void insertRecord(ChapterDetailsRecord record);

    List<ChapterDetailsRecord> findByUserId(String source);

    void deleteByUserId(String source);
}
