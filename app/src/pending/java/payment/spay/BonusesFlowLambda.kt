/*
 * Starts a background pipeline for a payment request and returns the request unchanged. It fetches
 * a session token from the repository. If the stored pay strategy is PayWithBonuses and the
 * request carries a bonuses body, it also builds a bonuses flow. It then picks one source to
 * combine with the incoming flow. The combined flow runs on the given dispatcher, each value goes
 * through OnEachLambda, and collection is launched in the caller's scope.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip

import spay.sdk.domain.model.PayStrategy

class BonusesFlowLambda(
    private val initialRequest: PaymentRequest2,
    private val repository: PaymentRepository,
    private val flow: Flow<*>,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(scope: CoroutineScope): PaymentRequest2 {
        val currentState = initialRequest
        val request = initialRequest
        val sessionToken = repository.fetch(request.authorization, request.requestBody)

        var bonusesFlow: Flow<*>? = null

        if ((repository.state as SdkStateStore).payStrategy.value == PayStrategy.PayWithBonuses &&
            request.bonusesRequestBody != null
        ) {
            val useCase = BonusesRequest(authorization = request.authorization, useBonuses = request.bonusesRequestBody)

            bonusesFlow = flow(
                BonusesFetchLambda(repository.service, useCase, Dispatchers.IO, null)
            )
        }

        // A session token wins over bonuses; with neither, the incoming flow's latest value is
        // transformed alone.
        val tokenOtpFlow = when {
            sessionToken != null -> flow.zip(sessionToken, ZipLambda(3, null, 0))

            bonusesFlow != null -> flow.zip(bonusesFlow, ZipLambda(3, null, 1))

            else -> flow.transformLatest(FlowEmitLambda(3, null, 1))
        }

        FlowWithDispatcher(tokenOtpFlow, repository, initialRequest, dispatcher, 1)
            .flowOn(dispatcher)
            .onEach(OnEachLambda(2, repository, null))
            .launchIn(scope)

        // Returns before the launched flow emits anything.
        return currentState
    }
}
