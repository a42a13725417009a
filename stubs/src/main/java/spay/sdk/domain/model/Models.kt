// Stand-in for the pay SDK's domain models (spay.sdk.domain.model, not served here): the ways to
// pay, the helper scenario, and the small data the SDK screens pass around.
package spay.sdk.domain.model

/** A way of paying that uses parts (BNPL). */
interface BnplMethod {
    /** The payment's data of the chosen parts plan; none for a way that is only a strategy. */
    val paymentDTO: Any? get() = null
}

/** A way of paying that the SDK keeps only for old flows. */
interface DeprecatedPaymentMethod

sealed class PayStrategy {
    object PayWithPaymentAccount : PayStrategy()
    object PayWithBinding : PayStrategy(), DeprecatedPaymentMethod
    object PayWithBonuses : PayStrategy()
    object PayWithPartsOnly : PayStrategy(), BnplMethod
    object PartsStartPay : PayStrategy(), BnplMethod

    override fun toString(): String = javaClass.simpleName
}

enum class HelperScenario { NONE, BNPL, CARD_ISSUE }

data class FakeBankAuthData(
    val isFake: Boolean,
    val state: String?,
    val nonce: String?,
    val code: String?,
)

data class BiometricSuggestionModel(
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
)

/** What the order screen shows: the payment methods, or an error, or the helper. */
data class OrderScreenOutcome(
    val paymentMethods: Any?,
    val error: Any?,
    val helper: Any?,
)
