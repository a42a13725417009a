// Stand-in for the pay SDK's entry object (spay.sdk.SPaySdkApp, not served here): keeps the init
// config (also in shared preferences) and the SDK component that the in-tree SDK code builds, gives
// the SDK code a scope of its own to run on, and answers readiness through the SdkReadinessChecker
// stand-in (not ready: no payment service here).
package spay.sdk

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import spay.sdk.api.InitializationResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult

class SPaySdkApp private constructor() {
    var config: SPaySdkInitConfig? = null
        private set

    /** The SDK's component, built and set by the SDK code in the app. */
    @get:JvmName("sdkComponentValue")
    @set:JvmName("setSdkComponentValue")
    var sdkComponent: Any? = null

    /** An initialization waiting for the preferences to be ready. */
    var pendingInitialization: Any? = null

    private var preferences: SharedPreferences? = null
    var readinessChecker: SdkReadinessChecker = SdkReadinessChecker()

    /** Where the SDK code runs its work (its initialisation): off the main thread, one failure not ending the rest. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun getSdkComponent(): Any? = sdkComponent

    fun initialize(context: Context, config: SPaySdkInitConfig) {
        initLocalSecuredSharedPrefs(context)
        cacheConfigToSharedPreferences(config)
        this.config = config
        config.initializationResult(InitializationResult.Success)
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        if (config == null) {
            callback(SdkReadyCheckResult.NotReady("SPaySdkApp is not initialized"))
        } else {
            callback(readinessChecker.checkReadiness(context))
        }
    }

    fun initLocalSecuredSharedPrefs(context: Context) {
        if (preferences == null) preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    /** Stores the config's settings; the preferences must be set up first. */
    fun cacheConfigToSharedPreferences(config: SPaySdkInitConfig) {
        val prefs = preferences ?: throw IllegalStateException("preferences are not initialized")
        prefs.edit()
            .putString("stage", config.stage.name)
            .putBoolean("enableBnpl", config.enableBnpl)
            .putBoolean("enableLogging", config.enableLogging)
            .putBoolean("enableOnlyAppAuthentication", config.enableOnlyAppAuthentication)
            .putBoolean("helperEnabled", config.helperEnabled)
            .putBoolean("resultViewNeeded", config.resultViewNeeded)
            .apply()
    }

    companion object {
        private const val PREFERENCES = "spay_sdk_config"

        @get:JvmName("instanceValue")
        val instance: SPaySdkApp by lazy { SPaySdkApp() }

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
