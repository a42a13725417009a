/*
 * An OtpResult holding a CardSelectionMode and the dropSelectedCardForBnpl flag, with a
 * hand-written hash.
 */
package payment.spay

data class ShowOrderScreenEvent(
    val mode: CardSelectionMode,
    val dropSelectedCardForBnpl: Boolean
) : OtpResult() {

    /**
     * Mode hash 5 with the flag true gives 5*31+1 = 156, and with the flag false 155.
     */
    override fun hashCode(): Int = mode.hashCode() * 31 + if (dropSelectedCardForBnpl) 1 else 0
}
