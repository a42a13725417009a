package melvalio

import com.mapbox.navigator.RoadObject
import roadobject.RoadObjectBase

/**
 * This is a road object type that warns user when approaching railway crossing
 * [MelvaLioInfo] contains additional info of the railway crossing
 */
class MelvaLio internal constructor(
    id: String,
    val info: MelvaLioInfo,
    distanceToStart: Double?,
    source: String?,
    flag: Boolean?,
    nativeRoadObject: RoadObject
) : RoadObjectBase(
    id,
    8,
    distanceToStart,
    source,
    flag,
    nativeRoadObject
) {
    /**
     * Equality needs the same runtime class, equal base-class state and equal info, so a subclass
     * instance never equals a plain MelvaLio.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as MelvaLio
        if (info != other.info) return false
        return true
    }

    /**
     * Folds info into the base hash with the 31 multiplier, keeping hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelvaLio(info=$info), ${super.toString()})"
    }
}
