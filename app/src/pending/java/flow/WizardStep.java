/*
 * Marker interface: extends ActivityLauncher and declares nothing of its own.
 */
package flow;

public interface WizardStep extends ActivityLauncher {
}
