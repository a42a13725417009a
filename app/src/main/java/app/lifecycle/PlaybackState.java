/*
 * Lists two playback states, STARTED and STOPPED, as enum constants.
 */
package app.lifecycle;

public enum PlaybackState {
    STARTED,
    STOPPED
}
