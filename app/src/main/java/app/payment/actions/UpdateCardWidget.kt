/*
 * Payment action that hands a CardMultilineWidget to its handler.
 */
package app.payment.actions

import app.events.PaymentAction
import com.stripe.android.view.CardMultilineWidget

data class UpdateCardWidget(
    val cardWidget: CardMultilineWidget
) : PaymentAction()
