/*
 * Room implementation of AdDao. The adapter compiles an INSERT OR REPLACE into adEntity and binds
 * userId, then status, and insert wraps the write in a transaction.
 */
package storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.AutoBuyRecord;

public final class AdDao_Impl implements AdDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<AutoBuyRecord> insertion;

    public AdDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertion = new EntityInsertionAdapter<AutoBuyRecord>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row whose key matches an existing one overwrite it instead of
                // failing.
                return "INSERT OR REPLACE INTO `adEntity` (`userId`,`status`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoBuyRecord value) {
                stmt.bindString(1, value.getUserId());
                stmt.bindLong(2, value.getStatus());
            }
        };
    }

    @Override
    public void insert(AutoBuyRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // If the insert throws, the transaction ends without being marked successful and rolls
        // back.
        try {
            insertion.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
