/*
 * Holds a latitude, longitude and integer radius, each nullable.
 */
package com.nordator.app.db.data

data class Geo(
    val lat: Double?,
    val lon: Double?,
    val radius: Int?
)
