/*
 * Performs one of three audio-focus actions on an AudioFocusListener, chosen by the mode given at
 * construction. Mode 0 only requests focus. Mode 1 re-reads the audio manager's mode, and when
 * updateCallMode returns true it cancels the scheduler, drops any held focus and requests focus
 * again. Any other value drops held focus and requests it without checking the mode.
 */
package app.device.probe;

import android.media.AudioManager;

public final class AudioTask implements Runnable {
    public final int mode;
    public final AudioFocusListener controller;

    public AudioTask(AudioFocusListener audioFocusManagerSignals, int i) {
        this.mode = i;
        this.controller = audioFocusManagerSignals;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                controller.requestFocus();
                break;
            case 1:
                // Re-evaluates the audio mode and manages audio focus accordingly.
                AudioFocusListener controller = this.controller;
                // Holding the listener's monitor keeps the mode check, cancel and focus swap from
                // interleaving with other code synchronized on the same listener.
                synchronized (controller) {
                    int currentMode = ((AudioManager) controller.audioManager).getMode();
                    if (controller.updateCallMode(currentMode, true)) {

                        controller.scheduler.cancel();

                        if (controller.focusHeld) {
                            controller.abandonFocusFrom(controller);
                            controller.focusHeld = false;
                        }

                        controller.requestFocus();
                    }
                }
                break;
            default:
                // Unlike mode 1, this path takes no lock and does not cancel the scheduler.
                AudioFocusListener controller2 = this.controller;
                if (controller2.focusHeld) {
                    controller2.abandonFocusFrom(controller2);
                    controller2.focusHeld = false;
                }
                controller2.requestFocus();
                break;
        }
    }
}
