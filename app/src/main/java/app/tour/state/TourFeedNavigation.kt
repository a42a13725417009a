/*
 * Navigation to a tour feed; here cyleRo and channel are both required.
 */
package app.tour.state

data class TourFeedNavigation(
    val cyleRo: String,
    val channel: String
) : TourNavigation {
    override fun toString(): String = "NavigateToTourFeed(cyleRo=$cyleRo, channel=$channel)"
}
