/*
 * Runs authentication through the repository only when the current pay strategy is not
 * PayWithBinding; otherwise invoke returns without sending a request. The repository's state must
 * be a PayStateStore or the cast throws ClassCastException.
 */
package payment.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody

internal class PayWithBindingAuthCoroutine(
    private val repository: PayAuthRepository,
    private val request: AuthRequestData,
    private val method: SdkAuthRequestBody.AuthMethod
) {
    suspend operator fun invoke() {
        if ((repository.state as PayStateStore).strategy.value !is PayStrategy.PayWithBinding) {
            repository.authenticate(request, method)
        }
    }
}
