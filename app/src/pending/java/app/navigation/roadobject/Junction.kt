/*
 * Holds a road object with a list of names and passes 10 to the base. Equality, hash and text form
 * use only the names.
 */
package app.navigation.roadobject

import app.navigation.base.RoadObjectBase
import com.mapbox.navigator.RoadObject

class Junction(id: String, val names: ArrayList<String>, distance: Double?, description: String?, inJam: Boolean?, origin: RoadObject) : RoadObjectBase(id, 10, distance, description, inJam, origin) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Junction
        // Base fields such as id and distance are ignored, so two junctions with equal names are
        // equal.
        return names == other.names
    }

    override fun hashCode(): Int = names.hashCode()

    override fun toString(): String {
        return "Junction(name='$names')"
    }
}
