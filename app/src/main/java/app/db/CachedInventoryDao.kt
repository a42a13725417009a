package app.db

import com.nordator.app.db.data.inventory.CachedInventoryEntity

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getHintDao (the cached_inventory table).
 */
class CachedInventoryDao(@JvmField val database: RoomDatabase) {
    fun clearAll(): Int = database.updateRows("DELETE FROM `cached_inventory`")

    /** Stores the inventory entries of a sync, replacing those of the same access code. */
    fun insertSync(rows: List<CachedInventoryEntity>) {
        rows.forEach {
            database.insertRow(
                "INSERT OR REPLACE INTO `cached_inventory` (`accessCode`,`bookingId`,`bookingHash`,`title`,`preview`,`locale`,`ready`," +
                    "`preorder`,`bookingStatus`,`travelDate`,`link`,`qrCode`,`channel`,`mediaSize`,`requiredSize`,`tourId`,`maxPlayers`," +
                    "`ticketsJson`,`productsJson`,`cachedAt`,`pageNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                it.accessCode, it.bookingId, it.bookingHash, it.title, it.preview, it.locale, it.ready, it.preorder, it.bookingStatus,
                it.travelDate, it.link, it.qrCode, it.channel, it.mediaSize, it.requiredSize, it.tourId, it.maxPlayers, it.ticketsJson,
                it.productsJson, it.cachedAt, it.pageNumber
            )
        }
    }
}
