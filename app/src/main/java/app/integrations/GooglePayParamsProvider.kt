package app.integrations

import android.content.Context

/**
 * Says whether Google Pay can pay on this device (GooglePayAvailabilityChecker implements it; the
 * DI modules hand it to the view models that offer Google Pay at checkout).
 */
interface GooglePayParamsProvider {
    suspend fun isReadyToPay(context: Context): Boolean
}
