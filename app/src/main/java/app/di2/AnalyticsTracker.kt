package app.di2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import org.json.JSONObject

/**
 * The private constructor prevents any instance, so all state lives in the companion.
 */
abstract class AnalyticsTracker private constructor() {
    companion object {
        init {
            MutableLiveData<Any>()
        }

        /**
         * CityConfig reads this to choose RUB as the fallback currency.
         */
        var isInitialized = false
        var screenName = ""
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics

        /**
         * The campaign that a Branch link brought the user from: its channel, feature and campaign
         * as Firebase's campaign details (source, medium, campaign). Nothing is logged for params
         * that carry none of them, as on a start without a link.
         */
        fun trackReferringParams(referringParams: JSONObject?, context: Context) {
            val details = Bundle()
            mapOf(
                "~channel" to FirebaseAnalytics.Param.SOURCE,
                "~feature" to FirebaseAnalytics.Param.MEDIUM,
                "~campaign" to FirebaseAnalytics.Param.CAMPAIGN,
            ).forEach { (key, param) ->
                referringParams?.optString(key)?.takeIf { it.isNotEmpty() }?.let { details.putString(param, it) }
            }
            if (!details.isEmpty) {
                FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, details)
            }
        }

        /**
         * Sends one event to Firebase Analytics, its params as the event's parameters (null values
         * are left out); a screen already left (no context) sends it through the app's instance.
         * track and trackEvent are the same call under the callers' other names.
         */
        @JvmStatic
        fun logEvent(context: Context?, name: String, params: Map<String, Any?>?) {
            val bundle = Bundle()
            params?.forEach { (key, value) ->
                when (value) {
                    null -> Unit
                    is Number -> if (value is Double || value is Float) bundle.putDouble(key, value.toDouble()) else bundle.putLong(key, value.toLong())
                    else -> bundle.putString(key, value.toString())
                }
            }
            (context?.let { FirebaseAnalytics.getInstance(it) } ?: firebaseAnalytics).logEvent(name, bundle)
        }

        @JvmStatic
        fun logEvent(fragment: Fragment, name: String, params: Map<String, Any?>?) =
            logEvent(fragment.context, name, params)

        /** A tour preview closed unused: its code and tour name. */
        fun logClose(context: Context, code: String?, info: BookingInfoResponse?) =
            logEvent(context, "tour_preview_close", mapOf("tour_code" to code, "tour_name" to info?.titleSafe))

        @JvmStatic
        fun trackEvent(context: Context, name: String, params: Map<String, Any?>?) = logEvent(context, name, params)

        @JvmStatic
        fun trackEvent(fragment: Fragment, name: String, params: Map<String, Any?>?) = logEvent(fragment, name, params)

        @JvmStatic
        fun track(context: Context, name: String, params: Map<String, Any?>?) = logEvent(context, name, params)

        @JvmStatic
        fun track(fragment: Fragment, name: String, params: Map<String, Any?>?) = logEvent(fragment, name, params)

        /** A screen shown (the AI generation's region step). */
        fun trackScreen(fragment: Fragment, name: String, params: Map<String, Any?>?) = logEvent(fragment, name, params)

        /** Keeps traits of the user (e.g. the sign-in provider last used) as Firebase user properties. */
        @JvmStatic
        fun setUserTraits(context: Context, traits: Map<String, Any?>) {
            val analytics = FirebaseAnalytics.getInstance(context)
            traits.forEach { (key, value) -> analytics.setUserProperty(key, value?.toString()) }
        }
    }
}
