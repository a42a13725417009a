/*
 * Identity updater that hands back the DirectionsResponse builder it receives, unchanged.
 */
package app.media

import com.mapbox.api.directions.v5.models.DirectionsResponse

object DirectionsResponseUpdater : Function1<DirectionsResponse.Builder, DirectionsResponse.Builder> {
    override fun invoke(builder: DirectionsResponse.Builder) = builder
}
