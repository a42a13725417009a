package app.db

import com.nordator.app.db.data.City

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getCityDao (the City table).
 */
class ImageDao(@JvmField val database: RoomDatabase) {
    /** The cities of a tour's products, as the tour's download stores them. */
    fun insert(cities: List<City>) {
        cities.forEach {
            database.insertRow("INSERT OR REPLACE INTO `City` (`id`,`name`,`slug`,`productId`) VALUES (?,?,?,?)", it.id, it.name, it.slug, it.productId)
        }
    }

    fun update(city: City): Int = database.updateRows(
        "UPDATE `City` SET `name` = ?, `slug` = ?, `productId` = ? WHERE `id` = ?", city.name, city.slug, city.productId, city.id
    )
}
