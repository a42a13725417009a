package app.review

import android.app.Activity
import com.google.android.play.core.review.ReviewManager

/**
 * Google Play's in-app review (Koin single, made with `ReviewManagerFactory.create`): asks the store
 * for a review flow and, when it is given, launches it over [activity]; [onShown] runs once the flow
 * has ended (Play does not tell whether the user reviewed). Nothing happens when the store gives no flow.
 */
class InAppReviewManager(private val manager: ReviewManager) {

    fun requestReview(activity: Activity, onShown: () -> Any?) {
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onShown() }
            }
        }
    }
}
