/*
 * Supplies the concrete Room database behind ComicDataBase. It creates, drops and validates the
 * comicHistory and adEntity tables, tracks both for invalidation, clears them on request and
 * builds each DAO once. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open
 * helper taken from the configuration, so table creation, migration hooks and schema checks run
 * when the file is opened. onOpen stores the opened database and starts the invalidation tracker
 * before the registered callbacks run. The two DAO fields are created on demand under a lock on
 * this database and then shared.
 */
package com.valberex.manhua.mvvm.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.AdDao;
import storage.AdDao_Impl;
import storage.ComicDao;
import storage.ComicDao_Impl;

public final class ComicDataBase_Impl extends ComicDataBase {

    /**
     * Cached DAO instances. They are volatile so that the unlocked null check in the getters sees
     * a fully built object.
     */
    public volatile ComicDao_Impl comicDao;
    public volatile AdDao_Impl adDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version. The first string after the delegate
        // equals the hash that createAllTables writes into room_master_table, and RoomOpenHelper
        // compares the stored value with it when the file is opened.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // comicHistory uses an autoincrementing id, so a row inserted without an id gets a
                // new one. Every other column is nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comicHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `cover` TEXT, `uid` TEXT, `chapterId` TEXT, `chapterName` TEXT, `chapterPosition` INTEGER, `chapterCount` INTEGER, `updateTime` INTEGER)");
                // adEntity is keyed by userId, so it holds at most one row per user, and both
                // columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `adEntity` (`userId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // Because the row always has the same id, INSERT OR REPLACE overwrites the stored
                // hash instead of failing when the row already exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1d738337ed6a994a3c597e5476abfd4')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table stays. Each registered
                // callback is then told of the destructive migration, and the loop is skipped when
                // mCallbacks is null.
                _db.execSQL("DROP TABLE IF EXISTS `comicHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `adEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialised before the
                // registered callbacks run, so those callbacks see an initialised database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of comicHistory column by column. In each Column the
                // boolean is NOT NULL, and the number is the column's position in the primary key,
                // or 0 when the column is not part of it.
                final HashMap<String, TableInfo.Column> _columnsComicHistory = new HashMap<String, TableInfo.Column>(9);
                _columnsComicHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsComicHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysComicHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesComicHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoComicHistory = new TableInfo("comicHistory", _columnsComicHistory, _foreignKeysComicHistory, _indicesComicHistory);
                final TableInfo _existingComicHistory = TableInfo.read(_db, "comicHistory");
                // TableInfo.read describes the live table. Any difference in columns, types,
                // nullability, keys or indices fails validation with both descriptions in the
                // message, and RoomOpenHelper then rejects the schema.
                if (! _infoComicHistory.equals(_existingComicHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "comicHistory(com.valberex.manhua.mvvm.room.ComicEntity).\n"
                            + " Expected:\n" + _infoComicHistory + "\n"
                            + " Found:\n" + _existingComicHistory);
                }
                // Same check for adEntity: userId is the only primary-key column, and status must
                // be non-null.
                final HashMap<String, TableInfo.Column> _columnsAdEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsAdEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdEntity = new TableInfo("adEntity", _columnsAdEntity, _foreignKeysAdEntity, _indicesAdEntity);
                final TableInfo _existingAdEntity = TableInfo.read(_db, "adEntity");
                if (! _infoAdEntity.equals(_existingAdEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "adEntity(com.valberex.manhua.mvvm.room.AdEntity).\n"
                            + " Expected:\n" + _infoAdEntity + "\n"
                            + " Found:\n" + _existingAdEntity);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e1d738337ed6a994a3c597e5476abfd4", "dad40d1f01add893472d0006dd678ec7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, the tracker watches just the two real tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comicHistory","adEntity");
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `comicHistory`");
            _db.execSQL("DELETE FROM `adEntity`");
            super.setTransactionSuccessful();
        } finally {
            // This block runs even if a delete throws. Ending the transaction rolls it back when
            // setTransactionSuccessful was not reached, and the full WAL checkpoint then writes
            // pending pages back to the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open. Otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs type converters, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ComicDao.class, Collections.emptyList());
        _typeConvertersMap.put(AdDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ComicDao getComicDao() {
        // Double-checked creation that locks on this database; the same lock also guards the AdDao
        // getter.
        if (comicDao != null) {
            return comicDao;
        } else {
            synchronized(this) {
                if(comicDao == null) {
                    comicDao = new ComicDao_Impl(this);
                }
                return comicDao;
            }
        }
    }

    @Override
    public final AdDao getAdDao() {
        // Same pattern for the AdDao: later calls return the cached instance without locking.
        if (adDao != null) {
            return adDao;
        } else {
            synchronized(this) {
                if(adDao == null) {
                    adDao = new AdDao_Impl(this);
                }
                return adDao;
            }
        }
    }
}
