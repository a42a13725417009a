/*
 * Forwards each audio mode change reported by AudioManager to the owning AudioModeMonitor's
 * updateMode, with the flag set to true.
 */
package app.device.probe;

import android.media.AudioManager;

public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final AudioModeMonitor owner;

    public AudioModeListener(AudioModeMonitor audioModeMonitor) {
        this.owner = audioModeMonitor;
    }

    @Override
    public final void onModeChanged(int mode) {
        owner.updateMode(mode, true);
    }
}
