/*
 * Opens a SQLite file at version 1 for the DAO session, which DaoHolder keeps once opened; the
 * helper creates and migrates nothing.
 */
package base.app.common.service.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.valberex.manhua.mvvm.model.bean.dto.DaoSession

/** Opens the greenDAO database file; the schema has no tables. */
class DbHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) = Unit
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}

/** The greenDAO session App opens at start. */
object DaoHolder {
    /**
     * Null until assigned.
     */
    var session: DaoSession? = null
}
