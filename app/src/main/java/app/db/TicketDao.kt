package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getTempFeedbackDao (the cache's age-based purge).
 */
class TicketDao(@JvmField val database: RoomDatabase) {
    /** Removes every feedback draft. */
    fun purge(): Int = database.updateRows("DELETE FROM `TempFeedback`")
}
