/*
 * Masks a card number by trimming it and keeping only its last four characters; shorter input is
 * kept whole.
 */
package ru.evtatia.sdk.gui.widgetV2.card

internal object MoneySourceFormatter {

    /**
     * Put in front of the visible digits when the number is displayed.
     */
    private const val DOT_MASK = "\u2022\u2022 "
    private const val FOUR_SYMBOLS = 4

    fun formatCardNumberWithDotMask(cardNumber: String) =
        DOT_MASK + cardNumber.trim().takeLast(FOUR_SYMBOLS)

    fun getVisibleNumberPart(cardNumber: String) = cardNumber.trim().takeLast(FOUR_SYMBOLS)
}
