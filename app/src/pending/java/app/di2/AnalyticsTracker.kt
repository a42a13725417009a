package app.di2

import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics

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
    }
}
