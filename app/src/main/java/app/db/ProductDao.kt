package app.db

import com.nordator.app.db.data.Product
import com.nordator.app.db.data.City
import com.nordator.app.db.data.ProductWithCity

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getInventoryDao (the products of a tour).
 */
class ProductDao(@JvmField val database: RoomDatabase) {
    /** The products stored for a tour (by its row id), each with its city. */
    fun getProductsForQuest(questId: Int): List<ProductWithCity> =
        database.query("SELECT `id`,`slug`,`product_title`,`durationMin`,`durationMax`,`category`,`preview`,`questId` FROM `Product` WHERE `questId` = ?", arrayOf<Any?>(questId)).use { c ->
            fun int(i: Int) = if (c.isNull(i)) null else c.getInt(i)
            fun string(i: Int) = if (c.isNull(i)) null else c.getString(i)
            generateSequence { if (c.moveToNext()) Product(int(0), string(1), string(2), int(3), int(4), string(5), string(6), int(7)) else null }.toList()
        }.map { product ->
            val city = database.query("SELECT `id`,`name`,`slug`,`productId` FROM `City` WHERE `productId` = ?", arrayOf<Any?>(product.id)).use { c ->
                if (c.moveToFirst()) City(c.getInt(0), c.getString(1), c.getString(2), if (c.isNull(3)) null else c.getInt(3)) else null
            }
            ProductWithCity(product, city)
        }

    fun clearProductsForQuest(questId: Int): Int = database.updateRows("DELETE FROM `Product` WHERE `questId` = ?", questId)
}
