package com.nordator.app.db.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills city from the row whose id equals this product's city_id, leaving it null when no
 * such row exists.
 */
data class ProductWithCity(
    @Embedded
    val product: Product,

    @Relation(
        parentColumn = "city_id",
        entityColumn = "id"
    )
    val city : City?

)
