/*
 * Navigation to sharing with a link and a QR code, both nullable.
 */
package app.tour.state

data class ShareNavigation(
    val link: String?,
    val qrCode: String?
) : TourNavigation {
    override fun toString(): String = "NavigateToShare(link=$link, qrCode=$qrCode)"
}
