/*
 * Sets up local secured shared preferences, caches the config to shared preferences, then clears
 * pendingInitialization.
 */
package payment.spay

import android.content.Context
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPaySdkInitConfig

suspend fun sdkInitLambda(app: SPaySdkApp, context: Context, config: SPaySdkInitConfig) {
    app.initLocalSecuredSharedPrefs(context)
    app.cacheConfigToSharedPreferences(config)
    app.pendingInitialization = null
}
