package app.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Runs one of the DAOs' statements with its values bound in order, as Room's generated DAO bodies
 * bind them: null, booleans as 0/1, whole and decimal numbers, everything else as its text.
 */
internal fun RoomDatabase.insertRow(sql: String, vararg values: Any?): Long = bound(sql, values).use { it.executeInsert() }

/** Runs an UPDATE or DELETE and returns the number of rows it changed. */
internal fun RoomDatabase.updateRows(sql: String, vararg values: Any?): Int = bound(sql, values).use { it.executeUpdateDelete() }

private fun RoomDatabase.bound(sql: String, values: Array<out Any?>): SupportSQLiteStatement {
    val statement = compileStatement(sql)
    values.forEachIndexed { i, value ->
        when (value) {
            null -> statement.bindNull(i + 1)
            is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
            is Int -> statement.bindLong(i + 1, value.toLong())
            is Long -> statement.bindLong(i + 1, value)
            is Float -> statement.bindDouble(i + 1, value.toDouble())
            is Double -> statement.bindDouble(i + 1, value)
            else -> statement.bindString(i + 1, value.toString())
        }
    }
    return statement
}
