/*
 * Turns off the user-enabled state of the BNPL feature flag, if that flag exists, then runs
 * authBlock on the given dispatcher under a new SupervisorJob.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class BnplAuthLauncher(
    val owner: ReservationItemBindingBase,
    val config: GetPaymentTokenRequestParams,
    val dispatcher: CoroutineDispatcher
) {

    suspend fun launch() {
        val featureState =
            owner.featuresHandler.featureFlags[FeatureTag.BNPL] as FeatureState?

        featureState?.update(IsEnabledByUser(false))

        val job = SupervisorJob()

        // The suspending call returns only after authBlock and its children finish.
        withContext(dispatcher + job) {
            authBlock(owner, config, dispatcher)
        }
    }
}
