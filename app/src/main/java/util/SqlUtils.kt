package util

import androidx.sqlite.db.SupportSQLiteDatabase

/** Helpers for the schema migrations. */
object SqlUtils {
    /** Runs the statements one after another, in the order given. */
    @JvmStatic
    fun execAll(db: SupportSQLiteDatabase, vararg statements: String) {
        statements.forEach { db.execSQL(it) }
    }
}
