/*
 * Three progress states: not started, started and dismissed.
 */
package app.navigation.notification;

public enum ProgressStatus {
    NOT_STARTED,
    STARTED,
    DISMISSED
}
