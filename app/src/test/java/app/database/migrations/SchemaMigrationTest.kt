package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The schema upgrade job on SQLite: step 0 adds the author columns to Tour, step 1 creates the
 * cached inventory table, and each step runs only its own statements.
 */
// The data layer needs no app start: a plain Application hosts the database.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchemaMigrationTest {

    private fun openDatabase(): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE `Tour` (`id` INTEGER PRIMARY KEY, `title` TEXT)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        ).writableDatabase

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toList()
        }

    private fun tables(db: SupportSQLiteDatabase): Set<String> =
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet()
        }

    @Test
    fun eachStepRunsItsOwnStatements() {
        val db = openDatabase()
        db.execSQL("INSERT INTO `Tour` (`id`, `title`) VALUES (1, 'Old town')")

        SchemaMigration(1, 2, 0).migrate(db)
        assertEquals(listOf("id", "title", "avatar", "name", "nickname"), columns(db, "Tour"))
        assertEquals(false, "cached_inventory" in tables(db))
        db.query("SELECT `title`, `avatar` FROM `Tour`").use {
            it.moveToFirst()
            assertEquals("Old town", it.getString(0))
            assertEquals(true, it.isNull(1))
        }

        SchemaMigration(2, 3, 1).migrate(db)
        assertEquals("accessCode", columns(db, "cached_inventory").first())
        db.close()
    }
}
