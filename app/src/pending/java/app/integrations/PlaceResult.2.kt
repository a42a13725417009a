/*
 * Immutable value holding one place's id, name, optional address and coordinates.
 */
package app.integrations

data class PlaceResult(val id: String, val name: String, val address: String?, val latitude: Double, val longitude: Double)
