/*
 * Value-holding state for a buy-now-pay-later button; every field has a default, visibility true.
 */
package payment.spay

import spay.sdk.domain.model.response.bnpl.ButtonBnpl

data class BnplButtonData(
    val numOfPayments: String? = null,
    val payment: Long? = null,
    val isButtonEnable: Boolean? = null,
    val isButtonVisible: Boolean = true,
    val bnplButton: ButtonBnpl? = null,
)
