// Stand-in for the pay SDK's readiness check (spay.sdk.SdkReadinessChecker, not served here). Paying
// needs the bank's app and service, which can't be had here: the check answers not ready.
package spay.sdk

import android.content.Context
import spay.sdk.api.SdkReadyCheckResult

open class SdkReadinessChecker {
    open fun checkReadiness(context: Context): SdkReadyCheckResult =
        SdkReadyCheckResult.NotReady("pay SDK stand-in: no bank app or payment service here")
}
