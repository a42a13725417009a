/*
 * Carries whether Spasibo bonuses are enabled and an optional bonus count.
 */
package payment.spay

internal data class BonusesInfo(val isSpasiboEnabled: Boolean, val count: Int?)
