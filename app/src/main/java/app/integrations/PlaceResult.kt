/*
 * Holds one place's id, name, address and coordinates as plain values.
 */
package app.integrations

data class PlaceResult(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double)
