/*
 * Callback that builds a pay action from the chosen tool and flags and sends it to the owner's
 * storage.
 */
package payment.spay

import spay.sdk.domain.model.DeprecatedPaymentMethod
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PayOnlineActionLambda(
    val owner: BiometricEventHandler,
    val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean,
    val bonuses: BonusesInfo?,
) : Function0<Unit> {

    override fun invoke() {
        // A deprecated payment strategy gets the pay-order action, which takes no bonus info.
        val action = if (owner.payState.payStrategy.value is DeprecatedPaymentMethod) {
            OnPerformPayOrderAction(tool, isBnplEnabled)
        } else {
            OnPayOnlineAction(tool, isBnplEnabled, bonuses)
        }
        owner.storage.send(action)
    }

}
