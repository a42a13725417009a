/*
 * Reads and watches the user's currency and language settings in the default shared preferences.
 * When no currency is stored, getCurrency and getCurrencySign pick a fallback in order: RUB when
 * AnalyticsTracker.isInitialized is true, then GBP for the UK region, then EUR when the region
 * matches an entry of the country_codes array, else USD. Several aliases (portal, current,
 * settings, value, defaultFilterValue, languages) only forward to these readers. toFlow emits the
 * stored "lang" value at once and again on each change, until the collector cancels.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.session.CurrencyCode
import app.session.Language
import arrays.ArrayUtils
import com.nordator.app.R
import com.nordator.app.presentation.common.data.LanguageInfo
import androidx.preference.PreferenceManager
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CityConfig(context: Context) {
    /**
     * Public so that LocaleFlow can register its own listener on the same preferences instance.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Read once at construction; isEuRegion compares the current region against each entry.
     */
    val countryCodes = context.resources.getStringArray(R.array.country_codes)

    /**
     * A stored value must be the exact name of a CurrencyCode constant, since valueOf throws
     * IllegalArgumentException for anything else; null and empty both count as nothing stored.
     */
    fun getCurrency(): CurrencyCode {
        val currency = preferences.getString("currency", "")
        if (currency.isNullOrEmpty()) {
            return if (AnalyticsTracker.isInitialized) {
                CurrencyCode.RUB
            } else if (isUkRegion()) {
                CurrencyCode.GBP
            } else if (isEuRegion()) {
                CurrencyCode.EUR
            } else
                CurrencyCode.USD
        } else
            return CurrencyCode.valueOf(currency)
    }

    /**
     * Repeats getCurrency's fallback chain instead of calling it, so a change to one chain must
     * also be made in the other.
     */
    fun getCurrencySign(): String {
        val currency = preferences.getString("currency", "")
        if (currency.isNullOrEmpty()) {
            return if (AnalyticsTracker.isInitialized) {
                CurrencyCode.RUB.sign
            } else if (isUkRegion()) {
                CurrencyCode.GBP.sign
            } else if (isEuRegion()) {
                CurrencyCode.EUR.sign
            } else
                CurrencyCode.USD.sign
        } else {
            return CurrencyCode.valueOf(currency).sign
        }
    }

    /** The currency under the names the catalog's and checkout's view models call it. */
    fun portal(): CurrencyCode = getCurrency()

    fun current(): CurrencyCode = getCurrency()

    /** The city page's paging sources read the currency as settings, the language as value. */
    val settings: CurrencyCode get() = getCurrency()
    /**
     * Reads the preference on every access, so it never holds a stale copy.
     */
    val value: String? get() = language

    /** The language the user chose in the settings, or null when none is stored. */
    val language: String?
        get() = preferences.getString("lang", null)

    /** The language a new store filter starts with. */
    fun defaultFilterValue(): String? = getDefaultLanguage()

    fun languages(): List<LanguageInfo> = getLanguages()

    /** The stored language, sent again each time it changes. */
    fun toFlow(): Flow<String?> = callbackFlow {
        // Sent before the listener exists, so a collector gets the current value, possibly null,
        // without waiting for a change.
        trySend(language)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "lang") trySend(language)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose suspends the producer until the collector cancels and then removes the
        // listener; callbackFlow fails if the block returns without it.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** Signed out: the chosen languages are forgotten, so the defaults apply again. */
    fun resetLanguage() = preferences.edit().remove("lang").apply()

    /**
     * Differs from language and getDefaultLanguage only in the fallback it uses when nothing is
     * stored, which is Language.EN.toString().
     */
    fun getSavedLanguage(): String? {
        val defaultLang = Language.EN.toString()
        return preferences.getString("lang", defaultLang)
    }

    fun getLanguages(): List<LanguageInfo> {
        val languagesArray = arrayOf(
            LanguageInfo("en", "English"),
            LanguageInfo("ru", "Русский"),
            LanguageInfo("de", "Deutsch"),
            LanguageInfo("fr", "Français"),
            LanguageInfo("es", "Español"),
            LanguageInfo("it", "Italiano"),
        )
        return ArrayUtils.asList(languagesArray)
    }

    fun getDefaultLanguage(): String? {
        // The stored value wins; only when none is stored does the device locale decide, e.g.
        // ru_RU gives "ru" and de_DE gives "en".
        val defaultLang = if (Locale.getDefault().language == "ru") "ru" else "en"
        return preferences.getString("lang", defaultLang)
    }

    fun isEuRegion(): Boolean {
        // When the manufacturer equals "xiaomi" ignoring case, the region comes from
        // AnalyticsTracker.screenName instead of the locale's country.
        val currentRegion =
            if ((Build.MANUFACTURER).equals("xiaomi", true))
                AnalyticsTracker.screenName
            else
                Locale.getDefault().country
        for (location in countryCodes) {
            // Locale upper-cases the country code, e.g. "de" becomes "DE", and the comparison
            // below also ignores case.
            val locale = Locale("en", location).country
            if (currentRegion.equals(locale, true)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Kept in the companion so that it can be called without an instance, while getCurrency
         * still calls it unqualified.
         */
        fun isUkRegion(): Boolean {
            val currentRegion =
                if ((Build.MANUFACTURER).equals("xiaomi", true))
                    AnalyticsTracker.screenName
                else
                    Locale.getDefault().country
            // This is always "GB", so a region of "gb" or "GB" matches.
            val locale = Locale("en", "GB").country
            return currentRegion.equals(locale, true)
        }
    }
}
