/*
 * Asks Play services SafetyNet whether Verify Apps is enabled and passes the answer to a
 * VerifyAppsCallback. run reports null first, then starts the query and attaches SafetyNetCallback
 * both as the failure listener and as the completion listener on TaskFactory.executor.
 * handleResult turns a successful response into 1 or 0.
 */
package app.device.probe;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

public final class VerifyAppsCheckTask extends CheckTask{
    public final VerifyAppsCallback callback;

    public VerifyAppsCheckTask(VerifyAppsCallback callback) {
        this.callback = callback;
    }
    public final void handleResult(Task task) {
        // A failed task or a null result sends nothing, so null from run stays the last value
        // reported.
        if(task.isSuccessful() && task.getResult() != null) {
            SafetyNetApi.VerifyAppsUserResponse response = (SafetyNetApi.VerifyAppsUserResponse)task.getResult();
            Integer result = response.isVerifyAppsEnabled() ? 1 : 0;
            callback.onResult(result);
        }
    }
    @Override
    public final void run() {
        // Null is reported before the asynchronous query starts.
        callback.onResult(null);
        SafetyNetClient client = SafetyNet.getClient(callback.context);
        Task verifyAppsTask = client.isVerifyAppsEnabled();
        verifyAppsTask.addOnFailureListener(new SafetyNetCallback(this));
        verifyAppsTask.addOnCompleteListener(TaskFactory.executor, new SafetyNetCallback(this));
    }
}
