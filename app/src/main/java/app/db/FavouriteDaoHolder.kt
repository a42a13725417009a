package app.db

import com.nordator.app.db.data.feed.Image

import android.database.Cursor
import androidx.room.RoomDatabase
import com.nordator.app.network.data.store.response.ProductFull

/**
 * The data access object of ApplicationDatabase.getImageDao (images and favourite products): the
 * saved products of the `ProductFull` table, the columns the favourites list shows.
 */
class FavouriteDaoHolder(@JvmField val database: RoomDatabase) {

    /** How many products are saved. */
    fun countFavourites(): Int =
        database.query("SELECT COUNT(*) FROM `ProductFull`", emptyArray()).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /** Every saved product. */
    fun getFavouriteProducts(): List<ProductFull> =
        database.query("SELECT $COLUMNS FROM `ProductFull`", emptyArray()).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toList()
        }

    /** Stores the products, replacing those of the same id. */
    fun insertProducts(products: List<ProductFull>) {
        database.compileStatement(
            "INSERT OR REPLACE INTO `ProductFull` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use { statement ->
            for (p in products) {
                val values = listOf<Any?>(
                    p.id, p.title, p.category, p.previewImage, p.durationMin, p.durationMax, p.price,
                    p.exprice, p.discount, p.currency, p.currencyCode, p.productType, p.advisoryInformation
                )
                values.forEachIndexed { i, value ->
                    when (value) {
                        null -> statement.bindNull(i + 1)
                        is Int -> statement.bindLong(i + 1, value.toLong())
                        is Double -> statement.bindDouble(i + 1, value)
                        else -> statement.bindString(i + 1, value.toString())
                    }
                }
                statement.executeInsert()
            }
        }
    }

    /** Takes a product out of the saved ones. */
    fun deleteProduct(id: Int): Int = database.updateRows("DELETE FROM `ProductFull` WHERE `id` = ?", id)

    private fun read(c: Cursor): ProductFull {
        fun int(i: Int) = if (c.isNull(i)) null else c.getInt(i)
        fun double(i: Int) = if (c.isNull(i)) null else c.getDouble(i)
        fun string(i: Int) = if (c.isNull(i)) null else c.getString(i)
        return ProductFull(
            id = int(0), title = string(1), category = string(2), previewImage = string(3),
            durationMin = int(4), durationMax = int(5), price = double(6), exprice = double(7),
            discount = double(8), currency = string(9), currencyCode = string(10),
            productType = int(11), advisoryInformation = string(12)
        )
    }

    private companion object {
        const val COLUMNS = "`id`,`title`,`category`,`previewImage`,`durationMin`,`durationMax`,`price`,`exprice`,`discount`,`currency`,`currencyCode`,`productType`,`advisoryInformation`"
    }

    /** An image of an event, as the tour's download stores it. */
    fun insert(image: Image): Long =
        database.insertRow("INSERT OR REPLACE INTO `Image` (`id`,`url`,`eventId`) VALUES (?,?,?)", image.id, image.url, image.eventId)

    /** Removes the images of a tour's events (the tour by its code). */
    fun clearImages(code: String): Int = database.updateRows(
        "DELETE FROM `Image` WHERE `eventId` IN (SELECT `externalId` FROM `Event` WHERE `cyleRo` = ?)", code
    )
}
