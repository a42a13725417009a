package app.db

import com.nordator.app.db.data.Product

import android.database.Cursor
import androidx.room.RoomDatabase
import com.nordator.app.db.data.EventStat
import com.nordator.app.db.data.LocationDB

/**
 * The data access object of ApplicationDatabase.getProductDao: the event statistics waiting to be
 * sent (EventStat rows, the position at the event's start embedded).
 */
class UploadCallback(@JvmField val database: RoomDatabase) {

    /** Stores the stat, replacing one of the same local id; returns its row id. */
    fun insertSync(stat: EventStat): Long {
        val values = listOf<Any?>(
            stat.localId, stat.cyleRo, stat.id, stat.order, stat.time, stat.hints, stat.penalty,
            stat.geo?.id, stat.geo?.lat, stat.geo?.lon, stat.geo?.radius, stat.geo?.time, stat.sent
        )
        return database.insertRow("INSERT OR REPLACE INTO `EventStat` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", *values.toTypedArray())
    }

    /** The stats not yet marked as sent. */
    fun getUnsentEvents(): List<EventStat> =
        query("SELECT $COLUMNS FROM `EventStat` WHERE `sent` IS NULL OR `sent` = 0", emptyArray())

    /** The stats of one event (a null id gives the stats without an event id). */
    fun getEventsById(eventId: String?): List<EventStat> =
        query("SELECT $COLUMNS FROM `EventStat` WHERE `id` IS ?", arrayOf(eventId))

    private fun query(sql: String, args: Array<Any?>): List<EventStat> =
        database.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toList()
        }

    private fun read(c: Cursor): EventStat {
        fun int(i: Int) = if (c.isNull(i)) null else c.getInt(i)
        fun long(i: Int) = if (c.isNull(i)) null else c.getLong(i)
        fun double(i: Int) = if (c.isNull(i)) null else c.getDouble(i)
        val geo = if ((7..11).all { c.isNull(it) }) null
        else LocationDB(int(7), double(8), double(9), double(10), long(11))
        return EventStat(
            int(0), if (c.isNull(1)) null else c.getString(1), if (c.isNull(2)) null else c.getString(2),
            int(3), long(4), int(5), int(6), geo, int(12)?.let { it != 0 }
        )
    }

    private companion object {
        const val COLUMNS = "`localId`,`cyleRo`,`id`,`order`,`time`,`hints`,`penalty`,`locationDB_id`,`lat`,`lon`,`radius`,`locationDB_time`,`sent`"
    }

    /** A tour's product, as the tour's download stores it. */
    fun insert(product: Product): Long = database.insertRow(
        "INSERT OR REPLACE INTO `Product` (`id`,`slug`,`product_title`,`durationMin`,`durationMax`,`category`,`preview`,`questId`) VALUES (?,?,?,?,?,?,?,?)",
        product.id, product.slug, product.title, product.durationMin, product.durationMax, product.category, product.previewImage, product.questId
    )

    /** Removes the stored booking of a booking code. */
    fun deleteByBookingCode(code: String): Int = database.updateRows("DELETE FROM `BookingInfoEntity` WHERE `code` = ?", code)
}
