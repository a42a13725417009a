package ru.evtatia.sdk.kassa.payments.api

import com.google.gson.JsonObject
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDataResponse
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDetailsResponse
import ru.evtatia.sdk.kassa.payments.model.ApiExceptionWrapper
import ru.evtatia.sdk.kassa.payments.paymentAuth.postToKassa
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.Bank

/** A kassa payment's id and status as the server answers them. */
data class PaymentDetailsResponse(val paymentId: String, val status: String)

/**
 * The kassa server's payment calls of the SDK's confirmations (written from SberPayRepositoryImpl): a confirmation's
 * data, a payment's details, the banks of an SBP payment. The server is a billing service (the backend stand-in's routes); a refusal is an
 * [ApiExceptionWrapper] with its answer, a failed connection its IOException.
 */
class PaymentsApi {

    suspend fun getConfirmationDetails(confirmationData: String): Result<ConfirmationDetailsResponse> =
        call("kassa/confirmation-details", JsonObject().apply { addProperty("confirmation_data", confirmationData) }) { json ->
            val data = json.getAsJsonObject("confirmation_data")
            ConfirmationDetailsResponse(json.get("payment_id").asString, when (data.get("type").asString) {
                "sbp" -> ConfirmationDataResponse.SbpConfirmationDataResponse(data.get("url").asString)
                else -> ConfirmationDataResponse.SberPayConfirmationDataResponse(data.get("merchant_login").asString,
                    data.get("order_id").asString, data.get("order_number").asString, data.get("api_key")?.asString)
            })
        }

    suspend fun getPaymentDetails(paymentId: String): Result<PaymentDetailsResponse> =
        call("kassa/payment-details", JsonObject().apply { addProperty("payment_id", paymentId) }) { json ->
            PaymentDetailsResponse(json.get("payment_id").asString, json.get("status").asString)
        }

    /** The banks whose apps pay an SBP link: each bank's name and the link for its app. */
    internal suspend fun getSbpBanks(url: String): Result<List<Bank>> =
        call("kassa/sbp-banks", JsonObject().apply { addProperty("url", url) }) { json ->
            json.getAsJsonArray("banks").map { it.asJsonObject.let { bank -> Bank(bank.get("name").asString, bank.get("url").asString) } }
        }

    private suspend fun <T> call(path: String, body: JsonObject, answer: (JsonObject) -> T): Result<T> = try {
        postToKassa(path, body) { response, json ->
            if (response.isSuccessful) Result.success(answer(json)) else Result.failure(ApiExceptionWrapper(json.get("detail")?.asString))
        }
    } catch (e: java.io.IOException) {
        Result.failure(e)
    }
}
