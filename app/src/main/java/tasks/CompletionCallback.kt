package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.branch.referral.Branch

/**
 * Completion listeners of the app's Play services tasks, one per caseIndex.
 * 29: the Firebase app instance id, handed to Branch as request metadata so that Branch's
 * attribution can be joined with Firebase's; a failed lookup leaves it out.
 */
class CompletionCallback(val caseIndex: Int) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        when (caseIndex) {
            29 -> task.takeIf { it.isSuccessful }?.result?.let {
                Branch.getInstance()?.setRequestMetadata("\$firebase_app_instance_id", it)
            }
        }
    }
}
