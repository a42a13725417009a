/*
 * Navigation to hot deals carrying a nullable city; it logs as NavigateToHotDeals.
 */
package app.tour.state

import com.nordator.app.network.data.download.City

data class HotDealsNavigation(
    val city: City?
) : TourNavigation {
    override fun toString(): String = "NavigateToHotDeals(city=$city)"
}
