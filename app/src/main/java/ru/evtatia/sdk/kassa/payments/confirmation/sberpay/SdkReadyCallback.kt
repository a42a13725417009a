/*
 * Completes a suspended readiness check when the SPay SDK delivers its result.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import spay.sdk.api.SdkReadyCheckResult

internal class SdkReadyCallback(private val continuation: Continuation<Boolean>) : (SdkReadyCheckResult) -> Unit {
    override fun invoke(isSdkReadyResult: SdkReadyCheckResult) {
        // Any result other than Ready resumes with false, and resuming the same continuation twice
        // throws IllegalStateException.
        continuation.resume(isSdkReadyResult == SdkReadyCheckResult.Ready)
    }
}
