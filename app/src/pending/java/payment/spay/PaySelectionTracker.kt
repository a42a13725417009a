/*
 * Tracks which pay methods the user has selected, based on incoming events.
 */
package payment.spay

class PaySelectionTracker : PaySelection {

    private var cardSelected = false
    private var walletSelected = false

    /**
     * For example, after only CARD_SELECTED, BOTH gives false and EITHER gives true.
     */
    override fun isSelected(payMethod: PayMethod?): Boolean = when (payMethod) {
        PayMethod.WALLET -> walletSelected
        PayMethod.CARD -> cardSelected
        PayMethod.BOTH -> cardSelected && walletSelected
        PayMethod.EITHER -> cardSelected || walletSelected
        null -> false
    }

    /**
     * Other events are ignored; the flags only ever become true and are never cleared here.
     */
    override fun handle(event: PayEvent) {
        when (event) {
            PayEvents.CARD_SELECTED -> cardSelected = true
            PayEvents.WALLET_SELECTED -> walletSelected = true
        }
    }

}
