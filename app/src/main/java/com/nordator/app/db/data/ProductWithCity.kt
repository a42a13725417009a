package com.nordator.app.db.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills city from the row whose productId equals this product's id, leaving it null when no
 * such row exists.
 */
data class ProductWithCity(
    @Embedded
    val product: Product,

    @Relation(
        parentColumn = "id",
        entityColumn = "productId"
    )
    val city : City?

)
