/*
 * Turns a failed Play services task whose exception is resolvable into a launch of that
 * exception's resolution IntentSender through the given launcher. This lets the system screen
 * appear, and its outcome arrives at the launcher's callback. The class can be registered as
 * either a completion listener or a failure listener. Successful tasks and non-resolvable errors
 * are ignored.
 */
package app.integrations

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class ResolutionListener(private val launcher: ActivityResultLauncher<IntentSenderRequest>) : OnFailureListener, OnCompleteListener<Any> {

    /**
     * A completion listener receives every outcome, so success has to be filtered out here.
     */
    override fun onComplete(task: Task<Any>) {
        if (!task.isSuccessful) {
            val exception = task.exception
            if (exception is ResolvableApiException) {
                try {
                    val resolution = exception.resolution
                    val intentSenderRequest = IntentSenderRequest.Builder(resolution.intentSender).build()
                    launcher.launch(intentSenderRequest, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only failures reach this method, so no success check is needed.
     */
    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            launcher?.let {
                try {
                    val resolution = exception.resolution
                    val intentSenderRequest = IntentSenderRequest.Builder(resolution.intentSender).build()
                    it.launch(intentSenderRequest, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
