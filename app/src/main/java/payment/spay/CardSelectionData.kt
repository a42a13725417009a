/*
 * Wraps the card selection mode chosen for a card selection step.
 */
package payment.spay

internal data class CardSelectionData(val mode: CardSelectionMode)
