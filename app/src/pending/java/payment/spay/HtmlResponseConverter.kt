/*
 * Turns an OkHttp ResponseBody into a Jsoup DOM wrapped in PayResponseBody. The companion holds
 * shared instances, mutable session fields and two helpers: SHA-256 hex hashing, and mapping a
 * FraudMonCheckResult to a PaymentHelpers action. authorizeWithProviders tries AuthProvider
 * strategies against a RedirectActivity and returns the first successful result.
 */
package payment.spay

import app.db.AppComponent
import app.payment.ui.SessionStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class HtmlResponseConverter : ProgressListener, ResponseConverter<ResponseBody>, ResponseSink, ConverterTag {

    suspend fun authorizeWithProviders(
        providers: List<AuthProvider>,
        instance: RedirectActivity
    ): BindingImplBase {
        // Providers are tried in list order; an unsuccessful result falls through to the next
        // provider, and NoProviderResult is returned when none succeeds.
        providers.forEach { strategy ->
            if (strategy.isApplicable(instance)) {
                strategy.authorize(instance, AuthMode.AUTH_FOR_FULL_EMISSION).also {
                    if (it.isSuccessful()) return it
                }
            }
        }
        return NoProviderResult()
    }

    override fun convert(responseBody: ResponseBody): PayResponseBody {
        // string() reads the whole body into memory and consumes it, so the body cannot be read
        // again.
        val dom = Jsoup.parse(responseBody.string())
        return PayResponseBody(dom)
    }

    companion object {

        val defaultInstance = HtmlResponseConverter()

        val alternateInstance = HtmlResponseConverter()

        val fallbackInstance = HtmlResponseConverter()

        var retryCount = 0

        var sessionStore: SessionStore? = null

        var sessionHolder: AppComponent? = null

        val mainStore = BnplResponseConverterFactory()

        fun sha256Hex(source: String): String? = try {
            val digest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
            // If SHA-256 is unavailable the digest is null, the assertion throws, and the outer
            // catch returns null.
            digest!!.reset()
            toHex(digest.digest(source.toByteArray()))
        } catch (e: Exception) {
            null
        }

        fun toHex(key: ByteArray) =
            buildString(key.size * 2) {
                key.forEach {
                    // Masking with 0xff keeps negative bytes positive, so byte -1 prints as ff
                    // rather than a sign-extended value.
                    append(String.format("%02x", it.toInt() and 0xff))
                }
            }

        fun resolveFraudAction(result: FraudMonCheckResult?): PaymentHelpers {
            var action: PaymentHelpers = FraudDefaults.noAction

            if (result != null) {
                // Only four combinations map to a state; for example, REVIEW with a client block,
                // or any other actionCode, keeps the noAction default.
                when {
                    result.actionCode == "REVIEW" &&
                    result.confirmMethodFactor == "SMSP" &&
                    !result.isClientBlock -> {
                        action = OtpReview(result)
                    }
                    result.actionCode == "REVIEW" &&
                    result.confirmMethodFactor == "HINT" &&
                    !result.isClientBlock -> action = FraudCheckReviewHint(result)
                    result.actionCode == "DENY" && !result.isClientBlock -> action = DenyState(result)
                    result.actionCode == "DENY" && result.isClientBlock -> action = ClientBlockState(result)
                }
            }

            return action
        }

    }

    override fun onProgress(progress: Int) {
    }

}
