/*
 * Payment action that carries the PlanVariant the user just selected.
 */
package app.payment.actions

import app.events.PaymentAction
import com.nordator.app.presentation.ondemand.data.PlanVariant

data class UpdateProductSelect(
    val planVariant: PlanVariant
) : PaymentAction()
