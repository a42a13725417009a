package installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Returning true from either callback asks for this listener to be removed.
 */
public interface InstallationResultListener {
  /**
   * Called when any new installation status update is propagated.
   *
   * @return true if the installation listener should be detached.
   */
  boolean onStatus(PersistedInstallationEntry state);

  /**
   * Called when an exception occurs.
   *
   * @return true if the installation listener should be detached.
   */
  boolean onFailure(Exception exception);
}
