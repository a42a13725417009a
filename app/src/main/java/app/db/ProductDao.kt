package app.db

import androidx.room.RoomDatabase

/**
 * The data access object of ApplicationDatabase.getInventoryDao (the products of a tour).
 */
class ProductDao(@JvmField val database: RoomDatabase)
