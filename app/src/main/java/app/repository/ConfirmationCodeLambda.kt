/*
 * Sends a confirmation code with its id to the checkout API and wraps either the response data or
 * any thrown exception in an Outcome.
 */
package app.repository

import com.nordator.app.network.data.checkout.request.ConfirmationCodeRequest

suspend internal fun confirmationCodeLambda(
    repository: CheckoutRepository,
    confirmationRequest: ConfirmationCodeRequest
): Outcome = try {
    val response = repository.checkoutApi.confirmPayment(
        null,
        null,
        confirmationRequest.id.toString(),
        confirmationRequest.code
    )
    // Only the response's data field is passed on to callers.
    Outcome.Success(response.data)
} catch (e: Exception) {
    Outcome.Failure2(e)
}
