package payment.spay

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

/** The merchant's settings for the pay sheet: the custom callbacks it shows. */
class SdkStateStore {
    var customCallbacks: Map<String, () -> Unit> = emptyMap()
}

/** The parameters of one pay sheet: the callbacks its bindings info is handed to. */
data class SheetParams(
    val callbacks: ((Any?, Any?, Any?, () -> Unit, (Any?) -> Unit, (Throwable) -> Unit, Boolean, Boolean) -> Unit)?
)

/** The flow's step that draws the pay sheet with [params] and the payment ways of [mapper]. */
data class Render(val params: SheetParams, val mapper: ResponseMapper)

/** The payment ways a loaded answer offers. */
class ResponseMapper(val providers: List<String>)

/** What the pay sheet's model shows; [InitialContent] before anything. */
data class SheetContent(val content: Any)

object InitialContent

/** A card binding chosen in the flow, or one the SDK keeps. */
data class BindingMethod(val bindingDTO: Any?)

data class SdkBindingMethod(val bindingDTO: Any?)

/** A step after which the flow ends. */
interface FinalState

/** What the pay sheet tells its model. */
interface SheetEvent

enum class CommonEvent : SheetEvent { DISMISSED }

/** The merchant's data the SDK's requests carry. */
data class MerchantData(val authorization: String, val merchantLogin: String, val orderId: String, val appPackage: String)

/** How the user signs in to pay, with the code verifier of its sign-in. */
class AuthMethodProvider(val authData: AuthData?)

data class AuthData(val codeVerifier: String?)

/** The card list request and, for a sign-in, the SDK's auth request. */
data class AuthRequestParams(
    val authId: String,
    val mapper: ResponseMapper,
    val requestBody: ListOfCardsRequestBody,
    val sdkAuth2Params: SdkAuthRequestBody?
)

/** The pay sheet's collaborators, which its model is built with and does not call yet. */
class PaymentFlowHandler

class SheetHandler

/**
 * The pay sheet's biometric check as its callback ([BiometricAuthCallback]) reads it: the session's flags it marks
 * authenticated, the metrics it sends, and the failed attempts counted so far.
 */
class BiometricAuthenticator(val authHandler: SessionFlags, val analytics: EventDispatcher) {
    var callCount = 0
}

class SdkConfigRepository
