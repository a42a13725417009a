package result

import com.lormero.sdk.core.m
import com.mapbox.api.directions.v5.models.RouteOptions

/**
 * Represents a successful outcome with a resolved [RouteOptions].
 */
data class SuccessResult(val routeOptions: RouteOptions) : m(2) {
    /**
     * Overrides the data-class default so the text reads "Success(...)" rather than the class
     * name.
     */
    override fun toString(): String = "Success(routeOptions=$routeOptions)"
}
