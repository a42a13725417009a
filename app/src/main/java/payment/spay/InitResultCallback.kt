/*
 * Turns an initialization result into a readiness answer: a config error reports NotReady with its
 * message, success runs the readiness check on the stored context, and any other result calls
 * nothing.
 */
package payment.spay

import android.content.Context
import spay.sdk.SdkReadinessChecker
import spay.sdk.api.InitializationResult
import spay.sdk.api.SdkReadyCheckResult

class InitResultCallback(
    private val callback: (SdkReadyCheckResult) -> Unit,
    private val sdk: SdkReadinessChecker,
    private val context: Context
) : (InitializationResult) -> Unit {

    override fun invoke(initializationResult: InitializationResult) {
        when (initializationResult) {
            is InitializationResult.ConfigError -> callback(SdkReadyCheckResult.NotReady(initializationResult.message))
            InitializationResult.Success -> callback(sdk.checkReadiness(context))
            else -> Unit
        }
    }
}
