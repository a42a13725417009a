package geo

/** A point on the map as the device's location gives it, in degrees. */
data class Coordinates(val latitude: Double, val longitude: Double)
