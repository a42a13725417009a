/*
 * Pairs an untyped card list with the selected card's position.
 */
package payment.spay

data class CardsListData(
    val cardsList: ArrayList<*>,
    val selectedCardPosition: Int,
)
