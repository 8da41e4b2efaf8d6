/*
 * Opens greenDAO on a database at SCHEMA_VERSION and hands out DaoSession objects. A raw
 * SQLiteDatabase is first wrapped in StandardDatabase. Each newSession call builds a new session
 * from the db and daoConfigMap inherited from AbstractDaoMaster.
 */
package com.valberex.manhua.mvvm.model.bean.dto;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO's master for the "qhmh.db" schema, as the generator writes it for a schema with no
 * entities.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to AbstractDaoMaster's constructor as the schema version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    /**
     * Uses the Session identity scope; the overload below takes any IdentityScopeType. Each call
     * returns a new DaoSession.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
