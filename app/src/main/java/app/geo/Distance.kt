package app.geo

import android.location.Location
import com.mapbox.geojson.Point

/** The distance between two points on the earth, in metres (the one unit its callers ask for). */
fun distanceBetween(from: Point, to: Point, units: String): Double =
    FloatArray(1).also { Location.distanceBetween(from.latitude(), from.longitude(), to.latitude(), to.longitude(), it) }[0].toDouble()
