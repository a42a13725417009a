/*
 * Navigation to the review screen, carrying a nullable cyleRo string.
 */
package app.tour.state

data class ReviewNavigation(
    val cyleRo: String?
) : TourNavigation {
    override fun toString(): String = "NavigateToReview(cyleRo=$cyleRo)"
}
