/*
 * Tracks audio mode changes while any AudioStateListener is registered. It registers one
 * OnModeChangedListener whose callbacks run on a dedicated HandlerThread, and it unregisters that
 * listener when the set empties or monitoring stops. modeListenerRegistered records whether the
 * manager currently holds modeListener. Every check and change of that flag happens under the
 * monitor's lock, so concurrent add and remove calls cannot register the listener twice or remove
 * it twice.
 */
package app.device.probe;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import audio.AdapterListener;
import executor.HandlerTaskExecutor;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AudioModeMonitor extends AdapterListener {
    /**
     * A single instance is created with the monitor, so the object later passed to
     * removeOnModeChangedListener is the same one that was added.
     */
    public final AudioModeListener modeListener = new AudioModeListener(this);

    public boolean modeListenerRegistered;

    public AudioModeMonitor(AudioManager audioManager) {
        super(audioManager);
    }

    @Override
    public final void addListener(AudioStateListener listener) {
        ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).add(listener);
        startMonitoring();
    }

    @Override
    public final void removeListener(AudioStateListener listener) {
        ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).remove(listener);
        // Unregistering happens only after the last listener is removed. The handler thread stays
        // alive until stopMonitoring or the next registration.
        if (((CopyOnWriteArraySet<AudioStateListener>) listenerSet).isEmpty()) {
            synchronized (this) { // Synchronize access to modeListenerRegistered
                if (modeListenerRegistered) {
                    ((AudioManager) manager).removeOnModeChangedListener(modeListener);
                    modeListenerRegistered = false;
                }
            }
        }
    }

    @Override
    public final void startMonitoring() {
        if (!((CopyOnWriteArraySet<AudioStateListener>) listenerSet).isEmpty()) {
            synchronized (this) { // Synchronize access to modeListenerRegistered
                if (!modeListenerRegistered) { // Register listener if not already done
                    AudioManager audioManager = (AudioManager) manager;
                    // Quits any earlier thread before a new one is started for this registration.
                    quitThread();
                    Thread thread = new HandlerThread("AudioStateBaseListener");
                    handlerThread = thread;
                    ((HandlerThread) thread).start();
                    Handler handler = new Handler(((HandlerThread) handlerThread).getLooper());
                    // HandlerTaskExecutor wraps the handler, so mode callbacks run on the new
                    // thread and not on the caller's thread.
                    audioManager.addOnModeChangedListener(new HandlerTaskExecutor(handler, 1), modeListener);
                    modeListenerRegistered = true;
                }
            }
        }
    }
    @Override
    public final void stopMonitoring() {
        ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).clear();
        // Listeners are cleared before the thread is quit, so startMonitoring cannot re-register
        // while stopping.
        quitThread();
        synchronized (this) { // Synchronize access to modeListenerRegistered
            if (modeListenerRegistered) {
                ((AudioManager) manager).removeOnModeChangedListener(modeListener);
                modeListenerRegistered = false;
            }
        }
    }
}
