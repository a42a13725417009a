// Stand-in for the merchant API of the pay SDK (spay.sdk.api, not served here): its init config and
// stages, and the results it hands to the merchant's callbacks.
package spay.sdk.api

/** Where the SDK talks to: production or one of the sandboxes. */
enum class SPayStage { Prod, SandboxRealBankApp, SandBoxWithoutBankApp, OnlySdk }

enum class SPayMethod { Default, WithBonuses, PartsOnly }

class SPaySdkInitConfig(
    val enableBnpl: Boolean,
    val stage: SPayStage,
    val spasiboBonusesEnabled: Boolean?,
    val enableLogging: Boolean,
    val enableOnlyAppAuthentication: Boolean,
    val helperEnabled: Boolean,
    val resultViewNeeded: Boolean,
    /** Whether a touch outside the pay sheet closes it. */
    val enableOutsideTouchCancelling: Boolean = true,
    val initializationResult: (InitializationResult) -> Unit,
)

sealed class InitializationResult {
    object Success : InitializationResult() {
        override fun toString() = "Success"
    }

    data class ConfigError(val message: String) : InitializationResult()
}

sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult() {
        override fun toString() = "Ready"
    }

    data class NotReady(val reason: String) : SdkReadyCheckResult()
}

/** Why a payment did not go through, as the merchant is told. */
sealed class MerchantError(val description: String) {
    class UnexpectedError(description: String) : MerchantError(description)
    class SPayApiError(description: String) : MerchantError(description)
    class TimeoutException(description: String) : MerchantError(description)
    class NoInternetConnection : MerchantError("no internet connection")
    class PayWithBindingError(description: String) : MerchantError(description)
    class PayWithBonusesError(description: String) : MerchantError(description)

    override fun toString() = "${javaClass.simpleName}($description)"
}

/** What a payment came to, handed to the merchant's callback. */
sealed class PaymentResult {
    data class Success(val merchantToken: String?, val orderId: String?) : PaymentResult()
    data class Processing(val merchantToken: String?, val orderId: String?) : PaymentResult()
    data class Error(val merchantToken: String?, val orderId: String?, val merchantError: MerchantError) : PaymentResult()
    data class Cancel(val deviceUuid: String?, val stateInfo: Any?) : PaymentResult()
}
