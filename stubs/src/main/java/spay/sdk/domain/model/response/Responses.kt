// Stand-in for the response models of the pay SDK's API (spay.sdk.domain.model.response, not
// served here): the outcome of a call (ContentResponse), its errors (ErrorEntity), and the bodies
// the SDK code reads.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** A call's outcome: its data, or the error it failed with. */
sealed class ContentResponse<out T> {
    data class Success<out T>(val data: T) : ContentResponse<T>()
    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}

/** A verdict of the service's fraud check on a bad request. */
data class Verdict(val action: String, val message: String?)

sealed class ErrorEntity {
    data class ApiError(val errorCode: String, val errorMessage: String) : ErrorEntity() {
        val description: String get() = errorMessage
    }

    data class BadRequest(val errorCode: String?, val errorMessage: String?, val verdict: Verdict?) : ErrorEntity()
    class NoBnplResponse : ErrorEntity()
    object NoInternet : ErrorEntity()
    object TimeOut : ErrorEntity()
    object Unknown : ErrorEntity()
    object AccessDenied : ErrorEntity()
    object PayBnplPartsFail : ErrorEntity()
    object NotEnoughMoneyForBnplFirstPayment : ErrorEntity()

    override fun toString(): String = javaClass.simpleName
}

data class UserInfo(
    val firstName: String?,
    val lastName: String?,
    val gender: Int?,
    val mobilePhone: String?,
)

data class SdkAuthResponseBody(val authCode: String?, val state: String?)

data class SessionIdResponseBody(val sessionId: String?, val state: String?, val nonce: String?)

data class SPaySdkConfig(val values: Map<String, String>)

data class PaymentPlanBnplResponseBody(
    val offerText: String?,
    val buttonBnpl: ButtonBnpl?,
    val graphBnpl: GraphBnpl?,
) {
    data class GraphBnpl(val payments: List<Payment>?)

    data class Payment(val date: String, val amount: Long, val currencyCode: String?)
}

/** Everything the order screen needs, loaded together. */
data class OrderScreenDataResponse(
    val listOfCardsResponseBody: ListOfCardsResponseBody?,
    val paymentPlanBnplResponseBody: PaymentPlanBnplResponseBody?,
    val spasiboBonusesResponseBody: Any?,
) {
    /** True when the user has more than one card to pay with. */
    val moreThanOneCard: Boolean
        get() = (listOfCardsResponseBody?.paymentToolInfo?.toolList?.size ?: 0) > 1
}
