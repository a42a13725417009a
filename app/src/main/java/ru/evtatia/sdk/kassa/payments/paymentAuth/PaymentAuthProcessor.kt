package ru.evtatia.sdk.kassa.payments.paymentAuth

import app.di2.ApiConstants
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.nextActionPassingOver

/**
 * The payment auth screen's logic (written from its callers): the kassa server (a billing service, served by the
 * backend stand-in) sends the payer a code for the amount; the code typed is checked there, and its token is kept
 * ([PaymentAuthTokenRepository]) for the tokenize request that asked for it. A wrong code shows the server's answer;
 * a failure shows with a retry, which starts again ([LoadPaymentAuth]).
 */
class PaymentAuthProcessor(
    val showState: suspend (PaymentAuthState) -> PaymentAuthAction,
    private val tokens: PaymentAuthTokenRepository = PaymentAuthTokenRepository.instance,
) : (PaymentAuthState, PaymentAuthAction) -> Out<PaymentAuthState, PaymentAuthAction> {

    override fun invoke(state: PaymentAuthState, action: PaymentAuthAction): Out<PaymentAuthState, PaymentAuthAction> = when {
        action is LoadPaymentAuth -> Out(PaymentAuthState.Loading) {
            input { start(action.amount) }
            input { shownWhileRunning(this.state) { it is LoadPaymentAuth } }
        }
        action is PaymentAuthAction.Started -> show(PaymentAuthState.Content(action.processId, action.codeLength, null))
        action is PaymentAuthAction.Confirm && state is PaymentAuthState.Content ->
            PaymentAuthState.Progress(state).let { Out(it) { input { shownWhileRunning(it) { a -> a is PaymentAuthAction.Confirm } }; input { confirm(state.processId, action.code) } } }
        action is PaymentAuthAction.WrongCode && state is PaymentAuthState.Progress -> show(state.content.copy(error = action.error))
        action is PaymentAuthAction.Confirmed -> show(PaymentAuthState.Success(action.result))
        action is PaymentAuthAction.Failed -> show(PaymentAuthState.Failed(action.error))
        else -> show(state)
    }

    private fun show(state: PaymentAuthState) = Out<PaymentAuthState, PaymentAuthAction>(state) { input { showState(state) } }

    /**
     * A request's [state] (Loading, the check's Progress), shown so that the screen's Retry or Confirm is off while it runs
     * (on, a second Retry would ask for a second code, so the payer's first would be refused as wrong; a second Confirm would
     * send the code again, a wrong one costing a second attempt); a tap that came before it went off ([passOver]) is passed over.
     */
    private suspend fun shownWhileRunning(state: PaymentAuthState, passOver: (PaymentAuthAction) -> Boolean): PaymentAuthAction =
        nextActionPassingOver(showState(state), { showState(state) }, passOver)

    private suspend fun start(amount: Amount): PaymentAuthAction = call("kassa/payment-auth", JsonObject().apply {
        addProperty("amount", amount.value.toPlainString()); addProperty("currency", amount.currency.currencyCode)
    }) { code, json ->
        if (code == 200) PaymentAuthAction.Started(json.get("process_id").asString, json.get("code_length").asInt)
        else PaymentAuthAction.Failed(IOException(json.get("detail")?.asString))
    }

    private suspend fun confirm(processId: String, code: String): PaymentAuthAction =
        call("kassa/payment-auth/$processId/confirm", JsonObject().apply { addProperty("code", code) }) { status, json ->
            when (status) {
                200 -> { tokens.token = json.get("payment_auth_token").asString; PaymentAuthAction.Confirmed(ProcessSuccess(processId)) }
                400 -> PaymentAuthAction.WrongCode(IOException(json.get("detail")?.asString))
                else -> PaymentAuthAction.Failed(IOException(json.get("detail")?.asString))
            }
        }

    private suspend fun call(path: String, body: JsonObject, answer: (Int, JsonObject) -> PaymentAuthAction) = try {
        postToKassa(path, body) { response, json -> answer(response.code, json) }
    } catch (e: IOException) {
        PaymentAuthAction.Failed(e)
    }
}

/**
 * POSTs [body] as JSON to the kassa server's [path] (a billing service: the backend stand-in's route) and hands the
 * response and its JSON answer to [answer]; a failed connection throws its IOException, and so does an answer that
 * is no JSON object (an empty body or a gateway's error page).
 */
internal suspend fun <T> postToKassa(path: String, body: JsonObject, answer: (Response, JsonObject) -> T): T = withContext(Dispatchers.IO) {
    ApiConstants.createHttpClient().newCall(Request.Builder().url(ApiConstants.baseUrl + path)
        .post(body.toString().toRequestBody("application/json".toMediaType())).build()).execute().use { response ->
        val json = try {
            JsonParser.parseString(response.body!!.string()).asJsonObject
        } catch (e: JsonParseException) {
            throw IOException(e)
        } catch (e: IllegalStateException) {
            throw IOException(e)
        }
        answer(response, json)
    }
}
