/*
 * Builds Stripe API request parts: an optional expand parameter and URLs under the v1 base path.
 */
package app.stripe

import java.util.Locale

object StripeApi {

    fun expandQuery(list: List<Any?>): Map<String, Any?> {
        // An empty list gives an empty map, and ["a"] gives {expand=["a"]}.
        return list.takeIf { it.isNotEmpty() }
            ?.let { mapOf("expand" to it) }
            ?: emptyMap()
    }

    fun buildUrl(
        subpath: String
    ): String {
        return "https://api.stripe.com/v1/$subpath"
    }

    fun buildFormattedUrl(
        format: String,
        vararg args: Any?
    ): String {
        // Locale.ENGLISH keeps the formatted path independent of the device locale.
        return buildUrl(String.format(Locale.ENGLISH, format, *args))
    }
}
