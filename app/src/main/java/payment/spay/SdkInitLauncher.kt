/*
 * Starts SDK setup as a coroutine in the app's scope by running sdkInitLambda with this context
 * and config, and returns the Job so callers can wait for it or cancel it.
 */
package payment.spay

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPaySdkInitConfig

class SdkInitLauncher(
    private val app: SPaySdkApp,
    private val context: Context,
    private val config: SPaySdkInitConfig
) {

    fun launch(): Job {
        return app.scope.launch { sdkInitLambda(app, context, config) }
    }
}
