/*
 * Completes the wrapped task with the installation ID once an entry reaches a settled registration
 * status, then asks to be detached.
 */
package installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Sets the installation ID result once the entry reaches a known registration status. */
public final class InstallationTokenListener implements InstallationResultListener {
  public final TaskCompletionSource tokenSource;

  public InstallationTokenListener(TaskCompletionSource tokenSource) {
    this.tokenSource = tokenSource;
  }

  @Override
  public boolean onStatus(PersistedInstallationEntry state) {
    // Only these three statuses end the wait; any other status returns false so the listener stays
    // attached for later updates.
    if (state.getRegistrationStatus() == RegistrationStatus.UNREGISTERED
        || state.getRegistrationStatus() == RegistrationStatus.REGISTERED
        || state.getRegistrationStatus() == RegistrationStatus.REGISTER_ERROR) {
      // trySetResult returns false instead of throwing if the task is already complete, so a
      // repeated update does no harm.
      tokenSource.trySetResult(state.getFirebaseInstallationId());
      return true;
    }

    return false;
  }

  @Override
  public boolean onFailure(Exception exception) {
    // An exception never completes the task here, and returning false keeps the listener attached.
    return false;
  }
}
