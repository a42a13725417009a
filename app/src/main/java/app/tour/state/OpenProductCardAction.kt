/*
 * Tour action asking to open a product card by a nullable product id.
 */
package app.tour.state

data class OpenProductCardAction(
    val productId: Int?
) : TourAction() {
    override fun toString(): String = "OpenProductCard(productId=$productId)"
}
