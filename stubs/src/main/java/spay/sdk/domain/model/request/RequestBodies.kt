// Stand-in for the request bodies of the pay SDK's API (spay.sdk.domain.model.request, not served
// here): what the SDK sends to the payment service; each carries the fields its callers set.
package spay.sdk.domain.model.request

data class SdkAuthRequestBody(
    val returnUrl: String,
    val uuid: String?,
    val codeVerifier: String?,
    val codeChallenge: String?,
    val orderNumber: String?,
    val merchantLogin: String?,
    val appPackageId: String?,
    val appId: String,
) {
    /** How the user signs in to pay. */
    enum class AuthMethod(val value: String) {
        SBOL("SBOL"),
        WEB("WEB"),
    }
}

data class ListOfCardsRequestBody(
    val uuid: String?,
    val merchantLogin: String?,
    val receiveBonusInfo: Boolean,
    val orderId: String?,
)

data class CreateBindingOtpRequestBody(val sessionId: String)

class PayBindingOtpRequestBody
class SessionIdRequestBody
class PaymentTokenRequestBody
class SpasiboBonusesRequestBody
class PaymentOrderRequestBody
class PaymentBnplPlanRequestBody
class PayOnlineRequestBody
class CreateOtpSdkRequestBody
class ConfirmOtpRequestBody
class ConfirmBindingOtpRequestBody
class BindingSessionIdRequestBody
