/*
 * Listens for a batch of routing results and pairs each of the view model's route segments with
 * the item whose start and end coordinates match it. For every match it appends distance and
 * duration data to the quest and passes the item to onMatch. Every callback except onSuccess
 * ignores its input.
 */
package app.ui.tour

import observable.RouteDataList
import observable.RouteDataListener
import routing.CacheableItem
import com.nordator.app.presentation.newfeed.data.RouteData
import java.math.RoundingMode

internal class RouteMatcher(
    private val routes: ArrayList<*>,
    private val owner: MapViewModel,
    private val onMatch: (CacheableItem?) -> Unit
) : RouteDataListener<RouteDataList<CacheableItem>>() {

    override fun onStart(items: RouteDataList<CacheableItem>) {}

    override fun onLoading(items: RouteDataList<CacheableItem>) {}

    override fun onSuccess(items: RouteDataList<CacheableItem>) {
        // The batch is used only when it has exactly one item fewer than routes, which is one item
        // per gap between consecutive points.
        if (items.size == routes.size - 1) {
            // Each segment is matched to the item whose start and end coordinates equal its own
            owner.routeSegments.forEach { routeSegment ->
                val route = items.find {
                    // Splitting on both separators gives start longitude, start latitude, end
                    // longitude and end latitude, in that order, each rounded to scale 7 to match
                    // roundCoordinate.
                    val split = it.geometry.coordinates().split(";", ",")
                        .map { coordinate ->
                            coordinate.toBigDecimal().setScale(7, RoundingMode.HALF_UP)
                        }

                    split[0] == owner.roundCoordinate(routeSegment[0].longitude()) &&
                            split[1] == owner.roundCoordinate(routeSegment[0].latitude()) &&
                            split[2] == owner.roundCoordinate(routeSegment[1].longitude()) &&
                            split[3] == owner.roundCoordinate(routeSegment[1].latitude())
                }
                // A segment with no matching item is skipped and adds nothing.
                if (route != null) {
                    // A duration above 60 is divided by 60, so 300 becomes 5.0; 60 or less is
                    // stored as 1.0.
                    val routeData = RouteData(
                        route.route.distance().toDouble(),
                        if (route.route.duration().toDouble() > 60.0)
                            route.route.duration().toDouble() / 60 else 1.0
                    )
                    owner.quest.value?.quest?.listOfRouteData?.add(routeData)
                    onMatch.invoke(route)
                }
            }
        }
    }

    override fun onFailure(items: RouteDataList<CacheableItem>) {}

    override fun onCancel(items: RouteDataList<CacheableItem>) {}
}
