package app.integrations

/**
 * Tells whether Google Pay can pay on this device (GooglePayAvailabilityChecker implements it; the
 * checkout asks it before it offers Google Pay).
 */
interface GooglePayParamsProvider {
    suspend fun isReadyToPay(context: android.content.Context): Boolean
}
