package app.db

import androidx.room.RoomDatabase
import com.nordator.app.db.data.Tour

/**
 * The data access object of ApplicationDatabase.getTourDao (stored tours).
 */
class CityDaoHolder(@JvmField val database: RoomDatabase) {

    /**
     * Stores a downloaded tour (its author embedded, its status as the integer code of its constant), replacing one of the
     * same id or tour code; a tour without an id gets the next row id, which is returned.
     */
    fun insert(tour: Tour): Long {
        // A download run again (continued after a pause, tried again) stores its tour anew: the row of the earlier run goes first,
        // so that the tour is stored, and listed in "My tours", once; so do that run's stops and their content, which the new row
        // (given the freed row id) and the new stops (the same server ids) would otherwise list again, each stop twice.
        tour.cyleRo?.let { code ->
            listOf("Image", "Text", "Option", "Sticker", "Tip").forEach {
                database.updateRows("DELETE FROM `$it` WHERE `eventId` IN (SELECT `externalId` FROM `Event` WHERE `cyleRo` = ?)", code)
            }
            database.updateRows("DELETE FROM `Event` WHERE `cyleRo` = ?", code)
            database.updateRows("DELETE FROM `Tour` WHERE `tour_code` = ?", code)
        }
        val values = listOf<Any?>(
            tour.id, tour.cyleRo, tour.productId, tour.title, tour.size, tour.image, tour.rating, tour.review,
            tour.ticketsId, tour.status?.ordinal, tour.progress, tour.isMuseum, tour.link, tour.qrCode,
            tour.author?.avatar, tour.author?.name, tour.author?.nickname
        )
        return database.insertRow(
            "INSERT OR REPLACE INTO `Tour` (`id`,`tour_code`,`productId`,`title`,`media_size`,`image`,`rating`," +
                "`review`,`ticketsId`,`status`,`progress`,`is_museum`,`link`,`qr_code`,`avatar`,`name`,`nickname`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            *values.toTypedArray()
        )
    }
}
