/*
 * Gives payment steps a suspend entry point and gathers shared helpers in a companion object.
 * Callers start a step with runSuspend, which hands its parameters and dispatcher to process, the
 * one hook subclasses override. The companion keeps mutable global flags and the stand number,
 * which baseUrl and environmentName both map through ordinal. Amounts in minor units pass through
 * formatAmount into currencyText, whose ResourceText resolveText later turns into a string.
 * Preference reads and writes go through a SharedPreferencesStore and throw when it yields no
 * preferences.
 */
package payment.spay

import android.content.Context
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import helper.ObjectHelper
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Request
import okhttp3.Response
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.PaymentApi
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import timber.log.Timber

abstract class PaymentHelpers {


    /**
     * Only forwards to process, so overriding process changes what every run does.
     */
    open suspend fun runSuspend(
        convertParams: Any?,
        dispatcher: CoroutineDispatcher
    ) {
        process(convertParams, dispatcher)
    }


    // The results and tasks that extend this class without a step of their own do nothing here.
    open suspend fun process(
        convertParams: Any?,
        dispatcher: CoroutineDispatcher
    ) {
    }


    /**
     * Returns null unless a subclass supplies its own driver object.
     */
    open fun getDriver(): Any? = null


    companion object {
        @JvmField
        var isEnabled = true

        @JvmField
        var isAvailable = true

        @JvmField
        var debugEnabled = false

        // Stand value counted from 1; see ordinal().
        @JvmField
        var environment = 1

        /**
         * Lists the seven stand values that baseUrl and environmentName accept; ordinal maps them
         * to 0 through 6.
         */
        @JvmField
        val environments = intArrayOf(1, 2, 3, 4, 5, 6, 7)

        /**
         * Converts density-independent pixels to pixels and truncates, so 10 at density 2.625
         * gives 26.25 and then 26.
         */
        @JvmStatic
        fun dpToPx(context: Context, value: Int): Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                context.resources.displayMetrics
            ).toInt()

        /**
         * Delegates to ObjectHelper, passing the current hash first and the constant 31 before the
         * string.
         */
        @JvmStatic
        fun combineHash(value: String, hash: Int): Int = ObjectHelper.combineHash(hash, 31, value)

        /**
         * Returns the stored string, or defaultValue when the key is absent. Throws
         * PreferencesUnavailableException when the store has no preferences, or when both the
         * stored value and the default are null. The declared return type is Any, so callers must
         * cast the result.
         */
        @JvmStatic
        fun readString(storage: SharedPreferencesStore, key: String, defaultValue: String?): Any {
            val preferences = storage.preferences()
            if (preferences != null) {
                val value = preferences.getString(key, defaultValue)
                if (value != null) {
                    return value
                }
            }
            throw PreferencesUnavailableException
        }

        /** The system property nordator.backend.url, when set, points the SDK at the backend stand-in (README). */
        @JvmStatic
        fun baseUrl(): String = System.getProperty("nordator.backend.url") ?: when (ordinal(environment)) {
            // The system property takes priority over the stand. Otherwise stand values 1 to 7
            // pick a host by ordinal, and any other value throws.
            0 -> "https://gw.example/"
            1 -> "https://psi.gw.example/"
            2 -> "https://ift.gw.example/"
            3 -> "https://api.mocki.io/v2/MOCK_API_ID/"
            4 -> "https://ift.gw.example/"
            5, 6 -> "https://ift2.gw.example/"
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Formats an amount in minor units: a comma goes before the last two digits, a space
         * before every third digit of the whole part, and a fraction of 00 is dropped. So 123456
         * becomes 1 234,56 and 150000 becomes 1 500.
         */
        @JvmStatic
        fun formatAmount(amount: Long): String {
            val isNegative = amount < 0
            var absString = amount.toString().removePrefix("-")

            // Two digits are minor units only, so 12 gives 0,12. On this path 10 stays 0,10,
            // because zeros are never stripped here.
            if (absString.length == 2 && amount != 0L) {
                absString = "0,$absString"
                return if (isNegative) "-$absString" else absString
            }

            if (absString.length > 2 && amount != 0L) {
                absString = absString.replaceRange(absString.length - 2, absString.length - 2, ",")
                // Starts at the last whole-part digit, which sits four places from the end once
                // the comma is in, and walks left.
                var index = absString.length - 4
                var digitCount = 0

                while (-1 < index) {
                    digitCount++
                    if (digitCount != 0 && digitCount % 3 == 0 && index != 0) {
                        // Each insertion goes before the current index, so positions to the left
                        // are unchanged and the falling index stays valid. For 1234,56 one space
                        // goes in at index 1. The index != 0 check keeps 123,45 from gaining a
                        // leading space.
                        absString = absString.replaceRange(index, index, " ")
                    }
                    index--
                }

                // A zero fraction is cut together with its comma, so 1 500,00 loses its last three
                // characters and becomes 1 500.
                if (absString[absString.length - 1] == '0' && absString[absString.length - 2] == '0') {
                    val sb = StringBuilder(absString)
                    sb.delete(
                        if (absString.length - 3 < 0) 0 else absString.length - 3, absString.length
                    )
                    absString = sb.toString()
                }

                return if (isNegative) "-$absString" else absString
            }

            // A single non-zero digit is kopecks alone, so 5 becomes "0,05".
            if (amount == 0L) return "0"

            // Reached only for one-digit input. The sign is added back after padding, so -5 gives
            // -0,05.
            absString = "0,0$absString"
            return if (isNegative) "-$absString" else absString
        }

        @JvmStatic
        fun resolveText(source: LocalizedText, context: Context): String {
            // A TextItem yields its text as is. A ResourceText first resolves, recursively, any
            // argument that is itself LocalizedText, so currencyText output can be nested as an
            // argument. Any other LocalizedText subtype throws.
            return when (source) {
                is TextItem -> source.text
                is ResourceText -> source.run {
                    if (args.isEmpty()) {
                        context.getString(resId)
                    } else {
                        val formatArgs = Array(args.size) { index ->
                            val arg = args[index]
                            if (arg is LocalizedText) resolveText(arg, context) else arg
                        }
                        context.getString(resId, *formatArgs)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * The amount is formatted now, but the resource is read only when resolveText runs with a
         * Context.
         */
        @JvmStatic
        fun currencyText(amount: Long, currency: String): ResourceText =
            ResourceText(R.string.spay_currency_pattern, listOf(formatAmount(amount), currency))

        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity, view: View) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun Request.logRequestBody() {
            runCatching { }.exceptionOrNull()?.let { error ->
                Timber.tag("READ BODY EXCEPTION")
                Timber.e(error)
            }
        }

        @JvmStatic
        fun Response.logResponseBody() {
            runCatching { }.exceptionOrNull()?.let { error ->
                Timber.tag("READ BODY EXCEPTION")
                Timber.e(error)
            }
        }

        @JvmStatic
        fun payWithBonuses(
            api: PaymentApi,
            context: Context,
            apiKey: String,
            merchantLogin: String,
            bankInvoiceId: String,
            orderNumber: String,
            appPackage: String,
            callback: (Any?) -> Unit
        ) {
            // SPaymentRequest receives the arguments in a different order from the parameters:
            // orderNumber comes before merchantLogin, and an empty string sits before the
            // callback.
            api.pay(
                SPayMethod.WithBonuses,
                SPaymentRequest(context, apiKey, bankInvoiceId, orderNumber, merchantLogin, appPackage, "", callback)
            )
        }

        /**
         * True only when the HTTP status is successful, a body was parsed and no error body
         * exists.
         */
        @JvmStatic
        fun retrofit2.Response<*>.isSuccessfulWithBody(): Boolean =
            raw().isSuccessful && body() != null && errorBody() == null

        @JvmStatic
        fun environmentName(): String = when (ordinal(environment)) {
            0 -> "PROD"
            1 -> "PSI"
            2, 3, 4, 5, 6 -> "IFT"
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun String.decodeBase64(): String {
            // Base64.decode throws IllegalArgumentException on malformed input; the decoded bytes
            // are read as UTF-8.
            val decoded = Base64.decode(this, Base64.DEFAULT)
            return String(decoded, Charsets.UTF_8)
        }

        /**
         * Relies on okhttp's path segments, so a URL ending in a slash returns an empty string.
         */
        @JvmStatic
        fun Request.lastPathSegment(): String = url.pathSegments[url.pathSize - 1]

        @JvmStatic
        fun writeString(storage: SharedPreferencesStore, key: String, value: String?) {
            // A null value skips the put but still applies the editor. Missing preferences throw
            // PreferencesUnavailableException.
            val preferences = storage.preferences()
            if (preferences != null) {
                val editor = preferences.edit()
                if (value != null) {
                    editor.putString(key, value)
                } else if (value != null) {
                    throw UnsupportedPreferenceValueException
                }
                editor.apply()
                editor.apply()
            } else {
                throw PreferencesUnavailableException
            }
        }

        /**
         * Turns the string -1 into null; every other value, null included, passes through
         * unchanged.
         */
        @JvmStatic
        fun nullIfUnset(value: String?): String? = if (value == "-1") null else value

        @JvmStatic
        fun parseIntOrZero(value: String?): Int {
            if (value != null) {
                // Spaces are removed first, so 1 234 parses as 1234. Null, non-numeric text and
                // values beyond Int range all give 0.
                val number = value.replace(" ", "").toIntOrNull()
                if (number != null) {
                    return number
                }
            }
            return 0
        }

        // Wraps web links in <url=>...</url> markers, then strips the markers and records their ranges.
        @JvmStatic
        fun parseLinks(text: String): LinkedText {
            var result = LinkedText("", emptyList(), emptyList())
            val webUrlPattern = Patterns.WEB_URL.toString()
            // Each match is appended to links in order of appearance.
            var marked = Regex(webUrlPattern).replace(text) { match ->
                result = result.copy(links = result.links + match.value)
                "<url=>${match.value}</url>"
            }
            while (marked.contains("<url=>") && marked.contains("</url>")) {
                // Each pass handles only the first marker pair and then removes it, so every range
                // is measured in text already free of earlier markers and matches the final
                // string. Example: in see <url=>abcd</url>, start is 4. The closing marker sits at
                // 14, and subtracting the six-character opening marker gives end 8, just past
                // abcd.
                val start = Regex("<url=>").find(marked)?.range?.first!!
                val end = Regex("</url>").find(marked)?.range?.first?.minus(6)!!
                marked = marked.replaceFirst("<url=>", "").replaceFirst("</url>", "")
                val ranges = result.ranges.toMutableList()
                ranges.add(LinkRange(start, end))
                result = result.copy(ranges = ranges)
            }
            result = result.copy(text = marked)
            return result
        }

        // Turns a stand value counted from 1 into its ordinal.
        @JvmStatic
        fun ordinal(value: Int): Int {
            // Any non-zero value is lowered by one, so stand 3 becomes ordinal 2; zero throws.
            if (value == 0) {
                throw NullPointerException()
            }
            return value - 1
        }
    }

}
