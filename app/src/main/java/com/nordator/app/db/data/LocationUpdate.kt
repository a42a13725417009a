/*
 * Pairs an event string with a float distance value.
 */
package com.nordator.app.db.data

data class LocationUpdate(
    val event: String,
    val distance: Float
)
