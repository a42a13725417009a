/*
 * Activity-result callback whose handling is chosen by the constructor's kind. Kind 0 expects an
 * ActivityResult and reports every non-OK result to Sentry at INFO level, and any other kind
 * expects a Boolean.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.sentry.Sentry
import io.sentry.SentryLevel

class UpdateResultCallback(private val kind: Int) : ActivityResultCallback<Any> {

    override fun onActivityResult(o: Any) {
        when (kind) {
            0 -> {
                // An argument of another type throws ClassCastException at this cast.
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK
                if (result.resultCode != -1) {
                    Sentry.captureMessage(
                        "Updating error or cancel: " + result,
                        SentryLevel.INFO
                    )
                }
            }
            else -> {
                // The boolean result needs no handling.
                o as Boolean
            }
        }
    }
}
