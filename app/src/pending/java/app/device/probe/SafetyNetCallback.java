/*
 * Bridges Play services Task listeners to a VerifyAppsCheckTask. Completion hands the finished
 * Task to handleResult, and failure does nothing beyond touching the task reference.
 */
package app.device.probe;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class SafetyNetCallback implements OnFailureListener, OnCompleteListener {
    public final VerifyAppsCheckTask task;

    public SafetyNetCallback(VerifyAppsCheckTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Task task) {
        // Completion listeners also fire for failed tasks, so handleResult sees every outcome and
        // checks isSuccessful itself.
        this.task.handleResult(task);
    }

    @Override
    public void onFailure(Exception e) {
        this.task.getClass();
    }
}
