/*
 * Three shared function objects whose behaviour depends on a fixed id given at construction. Id 0
 * wraps its argument in a MapGuidanceState, and ids 1 and 2 ignore the argument and return Unit.
 */
package app.lifecycle

import app.guidance.GuidanceSnapshot
import app.guidance.MapGuidanceState

class LocationLambdas private constructor(
    private val id: Int
) : (Any?) -> Any {

    companion object {
        @JvmField
        val MAP_GUIDANCE_STATE = LocationLambdas(0)

        @JvmField
        val LOCATION_NO_OP_FIRST = LocationLambdas(1)

        @JvmField
        val LOCATION_NO_OP_SECOND = LocationLambdas(2)
    }

    override fun invoke(value: Any?): Any {
        return when (id) {
            // Throws if value is null or is not a GuidanceSnapshot.
            0 -> MapGuidanceState(value as GuidanceSnapshot)
            // Both location callbacks ignore the location.
            1 -> Unit
            else -> Unit
        }
    }
}
