/*
 * Room implementation of ComicDao over the comicHistory table. Writes go through the insertion
 * adapter or the shared delete statement inside a transaction. Reads bind a pooled RoomSQLiteQuery
 * and share read(), which maps each row to a ChapterDetailsRecord. The parameter named source
 * always binds the uid column. bindText, bindNumber and bindArg write SQL NULL for a null value,
 * so optional fields come back as null.
 */
package storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import database.ChapterDetailsRecord;

public final class ComicDao_Impl implements ComicDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<ChapterDetailsRecord> insertion;
    private final SharedSQLiteStatement deletion;

    public ComicDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertion = new EntityInsertionAdapter<ChapterDetailsRecord>(database) {
            @Override
            public String createQuery() {
                // The nine placeholders follow the column list; OR REPLACE lets a record that
                // clashes with an existing key overwrite it rather than fail.
                return "INSERT OR REPLACE INTO `comicHistory` (`id`,`name`,`cover`,`uid`,`chapterId`,`chapterName`,`chapterPosition`,`chapterCount`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChapterDetailsRecord value) {
                // comicId is bound as a plain long; the other columns go through the null-aware
                // helpers.
                stmt.bindLong(1, value.getComicId());
                bindText(stmt, 2, value.getTitle());
                bindText(stmt, 3, value.getThumb());
                bindText(stmt, 4, value.getSource());
                bindText(stmt, 5, value.getChapterId());
                bindText(stmt, 6, value.getChapterTitle());
                bindNumber(stmt, 7, value.getPosition());
                bindNumber(stmt, 8, value.getCount());
                bindNumber(stmt, 9, value.getTime());
            }
        };
        // The shared statement is compiled once and reused, so acquire and release must come in
        // pairs, as they do in deleteByUserId.
        this.deletion = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `comicHistory` WHERE `uid` = ?";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * longValue drops any fraction, so 3.7 binds as 3; integers such as a position of 12 bind
     * unchanged.
     */
    private static void bindNumber(SupportSQLiteStatement stmt, int index, Number value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.longValue());
        }
    }

    @Override
    public ChapterDetailsRecord queryRecord(String source, int comicId) {
        // IS rather than = lets a null uid match rows stored with a null uid.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `comicHistory` WHERE `uid` IS ? AND `id` = ?", 2);
        bindArg(query, 1, source);
        query.bindLong(2, comicId);
        List<ChapterDetailsRecord> records = read(query);
        // When there is more than one match, this returns whichever row the cursor yields first;
        // with no match it returns null.
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public void insertRecord(ChapterDetailsRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertion.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ChapterDetailsRecord> findByUserId(String source) {
        // Rows come newest first by updateTime. The result is an empty list, never null, when the
        // uid has no records.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `comicHistory` WHERE `uid` IS ? ORDER BY `updateTime` DESC", 1);
        bindArg(query, 1, source);
        return read(query);
    }

    @Override
    public void deleteByUserId(String source) {
        database.assertNotSuspendingTransaction();
        // With a null source the statement compares uid = NULL, which matches no row, unlike the
        // IS used by the queries.
        SupportSQLiteStatement stmt = deletion.acquire();
        bindText(stmt, 1, source);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared slot after the transaction ends, even on
            // failure.
            deletion.release(stmt);
        }
    }

    private static void bindArg(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    private List<ChapterDetailsRecord> read(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws IllegalArgumentException.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int chapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterName = CursorUtil.getColumnIndexOrThrow(cursor, "chapterName");
            int position = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int count = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            // The list is sized from the row count so it does not need to grow.
            List<ChapterDetailsRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes id, name, cover, uid, chapterId, chapterName, position,
                // count and time in that order. The last three are boxed, so a NULL column stays
                // null instead of reading as 0.
                records.add(new ChapterDetailsRecord(
                        cursor.getInt(id),
                        cursor.getString(name),
                        cursor.getString(cover),
                        cursor.getString(uid),
                        cursor.getString(chapterId),
                        cursor.getString(chapterName),
                        cursor.isNull(position) ? null : cursor.getInt(position),
                        cursor.isNull(count) ? null : cursor.getInt(count),
                        cursor.isNull(time) ? null : cursor.getLong(time)));
            }
            return records;
        } finally {
            // The cursor is closed and the query goes back to Room's pool whether or not the
            // mapping threw.
            cursor.close();
            query.release();
        }
    }
}
