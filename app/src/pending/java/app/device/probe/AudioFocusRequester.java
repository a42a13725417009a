/*
 * A concrete focus listener that requests AudioManager focus for stream 5 (STREAM_NOTIFICATION)
 * with hint 3 (AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK), and abandons it through the same manager.
 */
package app.device.probe;

import android.media.AudioManager;

import schedule.RepeatingTask;

public final class AudioFocusRequester extends AudioFocusListener {
    @Override
    public final int requestFocusFrom(AudioFocusListener audioFocusListener) {
        // The result is 1 when focus is granted and 0 when it is refused, which is the value
        // requestFocus tests.
        return ((AudioManager) manager).requestAudioFocus(audioFocusListener, 5, 3);
    }

    @Override
    public final void abandonFocusFrom(AudioFocusListener audioFocusListener) {
        ((AudioManager) manager).abandonAudioFocus(audioFocusListener);
    }

    public AudioFocusRequester(AudioManager audioManager, RepeatingTask repeatingTask) {
        super(audioManager, repeatingTask);
    }
}
