/*
 * Stores a location fix: coordinates, accuracy radius and time, all nullable.
 */
package com.nordator.app.db.data

data class LocationDB(
    var id: Int? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var radius: Double? = null,
    var time: Long? = null
)
