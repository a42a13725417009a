/*
 * Carries one map-matching output: the improved location, its key points, off-road, teleport and
 * tunnel flags, match probabilities, speed-limit data and the matched road. equals, hashCode and
 * toString are written by hand over the same set of fields, so equal results always hash alike
 * under that set.
 */
package app.lifecycle

import android.location.Location
import app.road.Road
import app.speed.SpeedLimit
import app.speed.SpeedLimitInfo

public class LocationMatcherResult(
    val enhancedLocation: Location,
    val keyPoints: ArrayList<Location>,
    val isOffRoad: Boolean,
    val offRoadProbability: Float,
    val isTeleport: Boolean,
    val speedLimit: SpeedLimit?,
    val speedLimitInfo: SpeedLimitInfo,
    val roadEdgeMatchProbability: Float,
    val roadNameIndex: Int?,
    val road: Road,
    val isDegradedMapMatching: Boolean,
    val inTunnel: Boolean
) {
    // roadNameIndex takes no part in equality, hash code or the string form.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a base one, and a
        // null other gives false because its javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as LocationMatcherResult

        if (enhancedLocation != other.enhancedLocation) return false
        if (keyPoints != other.keyPoints) return false
        if (isOffRoad != other.isOffRoad) return false
        // Floats are compared by numeric value, so a NaN probability makes two separate instances
        // unequal.
        if (offRoadProbability != other.offRoadProbability) return false
        if (isTeleport != other.isTeleport) return false
        if (speedLimit != other.speedLimit) return false
        if (speedLimitInfo != other.speedLimitInfo) return false
        if (roadEdgeMatchProbability != other.roadEdgeMatchProbability) return false
        if (road != other.road) return false
        if (isDegradedMapMatching != other.isDegradedMapMatching) return false
        return inTunnel == other.inTunnel
    }

    override fun hashCode(): Int {
        // Folds each field in as 31 * result + hash; with hashes 1 and 2 for the first two fields,
        // result is 31 * 1 + 2 = 33, and Int overflow simply wraps.
        var result = enhancedLocation.hashCode()
        result = 31 * result + keyPoints.hashCode()
        // Boolean hash codes are 1231 for true and 1237 for false, so with result 33 and isOffRoad
        // true this gives 31 * 33 + 1231 = 2254.
        result = 31 * result + isOffRoad.hashCode()
        result = 31 * result + offRoadProbability.hashCode()
        result = 31 * result + isTeleport.hashCode()
        // A missing speed limit adds 0 instead of a hash.
        result = 31 * result + (speedLimit?.hashCode() ?: 0)
        result = 31 * result + speedLimitInfo.hashCode()
        result = 31 * result + roadEdgeMatchProbability.hashCode()
        result = 31 * result + road.hashCode()
        result = 31 * result + isDegradedMapMatching.hashCode()
        result = 31 * result + inTunnel.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationMatcherResult(enhancedLocation=$enhancedLocation, keyPoints=$keyPoints, " +
            "isOffRoad=$isOffRoad, offRoadProbability=$offRoadProbability, isTeleport=$isTeleport, " +
            "speedLimit=$speedLimit, speedLimitInfo=$speedLimitInfo, " +
            "roadEdgeMatchProbability=$roadEdgeMatchProbability, road=$road, " +
            "isDegradedMapMatching=$isDegradedMapMatching, inTunnel=$inTunnel)"
    }
}
