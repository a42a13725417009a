/*
 * Declares a single-method callback that receives a PlaybackState value.
 */
package app.lifecycle;

public interface PlaybackListener {
    void onStateChanged(PlaybackState state);
}
