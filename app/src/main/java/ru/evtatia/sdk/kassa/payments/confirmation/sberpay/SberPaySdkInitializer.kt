/*
 * Initializes the SPay SDK with the production stage and logs the initialization result the SDK
 * reports back through the config's callback. The object's flag turns every initialize call after
 * the first successful one into a no-op.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.app.Application
import ru.evtatia.sdk.logging.EvtaTiaLogger
import spay.sdk.SPaySdkApp
import spay.sdk.api.InitializationResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

internal object SberPaySdkInitializer {

    private var initialized = false

    fun initialize(app: Application) {
        if (!initialized) {
            SPaySdkApp.getInstance().initialize(
                app.applicationContext,
                SPaySdkInitConfig(
                    false,
                    SPayStage.Prod,
                    null,
                    false,
                    true,
                    false,
                    false
                ) { logInitResult(it) }
            )
            // The flag is set only after the SDK's initialize returns, so if that call throws, the
            // flag stays false and a later call tries again.
            initialized = true
        }
    }

    fun logInitResult(initializationResult: InitializationResult) {
        EvtaTiaLogger.i("EvtatiaSberPaySdk", "init result: $initializationResult")
    }
}
