/*
 * Acts as a lazy supplier: construction only records a context and a switchId, and each invoke
 * computes the selected result anew. Depending on the switch it returns the publishable key, one
 * of three SharedPreferences files or a card color object, or performs a side effect such as
 * logging an analytics event or opening a locale-specific web page.
 */
package payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.util.CardColors
import app.util.AnalyticsTracker
import intl.RegionConfig
import payments.ConfigHolder
import payments.PaymentConfigStorage
import ui.ResourceFactory
import java.util.Locale

// Each switchId selects a different value derived from the context.
class SettingsLookup(
    private val context: Context,
    private val switchId: Int
) : () -> Any? {

    /**
     * Fixes switchId 7, so this instance opens the locale page; the owner is unused.
     */
    constructor(owner: ResourceFactory, context: Context) : this(context, 7)

    override fun invoke(): Any? {
        return when (switchId) {
            // Switches 0, 2 and 3 all resolve to the same cached publishable key.
            0, 2, 3 -> publishableKey()
            1 -> context.getSharedPreferences("FraudDetectionDataStore", 0)
            4 -> {
                AnalyticsTracker.logEvent(context, "route_details_map_click", null)
                // Side-effect branches return Unit so the result type stays uniform.
                Unit
            }
            5 -> context.getSharedPreferences("PaymentSheet_LinkStore", 0)
            6 -> context.getSharedPreferences("app_info", 0)
            7 -> {
                val locale = RegionConfig.current().locale
                val language = locale.language.lowercase(Locale.ROOT)
                // Locale.ROOT keeps case conversion independent of the device locale; for example
                // language EN and country us become en_US.
                val country = locale.country.uppercase(Locale.ROOT)
                val uri = Uri.parse(String.format("https://static.afterpay.com/modal/%s.html", "${language}_$country"))
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                Unit
            }
            else -> CardColors.create(context)
        }
    }

    // Loads the stored configuration once and caches it.
    private fun publishableKey(): String {
        // ConfigHolder.instance is shared, so only the first call reads preferences and later
        // calls reuse it.
        val config = ConfigHolder.instance ?: run {
            val prefs = PaymentConfigStorage(context).prefs
            val publishableKey = prefs.getString("key_publishable_key", null)
            // The account id is optional and may be null; only a missing key fails.
            val loaded = publishableKey?.let { ConfigHolder(it, prefs.getString("key_account_id", null)) }
                ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
            ConfigHolder.instance = loaded
            loaded
        }
        return config.publishableKey
    }
}
