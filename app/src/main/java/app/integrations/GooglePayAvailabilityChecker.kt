/*
 * Asks the Google Pay payments client, in the production environment, whether the device can pay
 * by card using the listed auth methods and card networks. Each call builds the request JSON from
 * the two shared arrays, parses it into an IsReadyToPayRequest and suspends until the client's
 * task finishes. Callers only ever get true or false.
 */
package app.integrations

import android.content.Context
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject

class GooglePayAvailabilityChecker : GooglePayParamsProvider {
    private val cardAuthMethods = JSONArray()
        .put("PAN_ONLY")
        .put("CRYPTOGRAM_3DS")

    private val cardNetworks = JSONArray()
        .put("AMEX")
        .put("DISCOVER")
        .put("JCB")
        .put("MASTERCARD")
        .put("VISA")

    override suspend fun isReadyToPay(context: Context): Boolean {
        val cardPaymentMethod = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", cardAuthMethods)
                    .put("allowedCardNetworks", cardNetworks),
            )

        // API version 2.0 request, offering the single CARD method built above.
        val isReadyToPayRequestJson = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))

        // Any exception while creating the client, parsing the JSON or awaiting the task becomes
        // false, so an error reads the same as "not ready".
        return try {
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
            val paymentsClient = Wallet.getPaymentsClient(context, walletOptions)
            val request = IsReadyToPayRequest.fromJson(isReadyToPayRequestJson.toString())
            paymentsClient.isReadyToPay(request).await()
        } catch (e: Exception) {
            false
        }
    }
}
