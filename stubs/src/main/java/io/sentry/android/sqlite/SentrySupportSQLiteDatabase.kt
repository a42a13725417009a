// Stand-in for Sentry's SQLite wrapper (io.sentry.android.sqlite, sentry-android-sqlite is not
// served here): a SupportSQLiteDatabase that hands every call on to the database it wraps (fields
// delegate and a, as the app's code reads them), timing SQL statements in a Sentry span when a
// transaction is running.
package io.sentry.android.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase
import io.sentry.Sentry
import io.sentry.SpanStatus

class SentrySupportSQLiteDatabase(@JvmField val delegate: SupportSQLiteDatabase) : SupportSQLiteDatabase by delegate {
    /** The wrapped database (the minified name the app's code uses). */
    @JvmField
    val a: SupportSQLiteDatabase = delegate

    override fun execSQL(sql: String) = traced(sql) { delegate.execSQL(sql) }

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = traced(sql) { delegate.execSQL(sql, bindArgs) }

    private fun <T> traced(sql: String, block: () -> T): T {
        val span = Sentry.getSpan()?.startChild("db.sql.query", sql)
        return try {
            block().also { span?.finish(SpanStatus.OK) }
        } catch (e: RuntimeException) {
            span?.throwable = e
            span?.finish(SpanStatus.INTERNAL_ERROR)
            throw e
        }
    }
}
