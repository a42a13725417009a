package analytics

import app.di2.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's Firebase Analytics, as the Application stores it when it starts. */
object FirebaseAnalyticsHolder {
    fun instance(): FirebaseAnalytics = AnalyticsTracker.firebaseAnalytics
}
