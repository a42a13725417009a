/*
 * An OtpResult variant carrying an ErrorEntity, compared by that value as a data class.
 */
package payment.spay

import spay.sdk.domain.model.response.ErrorEntity

data class HandleConfirmOtpError(val errorResponse: ErrorEntity) : OtpResult()
