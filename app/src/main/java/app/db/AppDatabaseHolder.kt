package app.db

import android.database.Cursor
import androidx.room.RoomDatabase
import com.nordator.app.db.data.Country
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.City
import java.util.Date

/**
 * The data access object of ApplicationDatabase.getSearchItemDao (recent search items): the
 * `SearchItem` table, the type stored by name and the visit time in milliseconds.
 */
class AppDatabaseHolder(@JvmField val database: RoomDatabase) : Marker {

    /** The search items, by visit time, the earliest first. */
    fun getRecentItemsAsc(): List<SearchItem> =
        database.query("SELECT $COLUMNS FROM `SearchItem` ORDER BY `lastTimeVisited` ASC", emptyArray())
            .use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

    /** Stores the item, replacing one of the same id; returns its row id. */
    fun insert(item: SearchItem): Long {
        val values = listOf<Any?>(
            item.id, item.title, item.name, item.preview, item.price, item.currency, item.currencyCode,
            item.available?.let { if (it) 1 else 0 }, item.type?.name, item.lastTimeVisited?.time,
            item.city?.id, item.city?.name, item.city?.preview, item.city?.itemsCount,
            item.country?.id, item.country?.name, item.country?.itemsCount
        )
        return database.insertRow(
            "INSERT OR REPLACE INTO `SearchItem` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", *values.toTypedArray()
        )
    }

    private fun read(c: Cursor): SearchItem {
        fun int(i: Int) = if (c.isNull(i)) null else c.getInt(i)
        fun string(i: Int) = if (c.isNull(i)) null else c.getString(i)
        val city = if ((10..13).all { c.isNull(it) }) null else City(int(10), string(11), string(12), int(13))
        val country = if ((14..16).all { c.isNull(it) }) null else Country(int(14), string(15), int(16))
        return SearchItem(
            id = int(0), title = string(1), name = string(2), preview = string(3),
            price = if (c.isNull(4)) null else c.getDouble(4), currency = string(5), currencyCode = string(6),
            available = int(7)?.let { it != 0 }, city = city, country = country,
            type = string(8)?.let { SearchItem.SearchItemType.valueOf(it) },
            lastTimeVisited = if (c.isNull(9)) null else Date(c.getLong(9)),
        )
    }

    private companion object {
        const val COLUMNS = "`id`,`title`,`name`,`preview`,`price`,`currency`,`currencyCode`,`available`,`type`,`lastTimeVisited`,`city_id`,`city_name`,`city_preview`,`city_count`,`country_id`,`country_name`,`country_count`"
    }
}
