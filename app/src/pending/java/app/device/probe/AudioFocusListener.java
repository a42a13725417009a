/*
 * Keeps audio focus requested while at least one AudioStateListener is registered, and retries or
 * reports when focus is refused. addListener stores the listener and calls startMonitoring, which
 * resets the retry counter and calls requestFocus. removeListener, once the set is empty, and
 * stopMonitoring give focus back through the subclass's abandonFocusFrom. A refused request posts
 * a delayed AudioTask on a private HandlerThread, up to a fixed number of attempts. Each focus
 * change passes the current audio mode to updateMode and rearms the shared RepeatingTask with a
 * one-second tick and a one-minute deadline.
 */
package app.device.probe;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import audio.AdapterListener;
import schedule.RepeatingTask;
import task.LoopRunnable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AudioFocusListener extends AdapterListener implements AudioManager.OnAudioFocusChangeListener {
    public final RepeatingTask scheduler;
    public Handler retryHandler;
    /**
     * Counts failed focus requests since the last startMonitoring; scheduleRetry uses it to stop
     * retrying.
     */
    public int retryCount;
    /**
     * True between a granted request and the matching abandonFocusFrom call, so focus is not
     * requested or abandoned twice.
     */
    public boolean focusHeld;

    public AudioFocusListener(AudioManager audioManager, RepeatingTask repeatingTask) {
        super(audioManager);
        this.scheduler = repeatingTask;
    }

    /**
     * Synchronized so that concurrent callers cannot both see focusHeld as false and both issue a
     * request.
     */
    public final synchronized void requestFocus() {
        if (!focusHeld) {
            int result = requestFocusFrom(this);
            if (result != 0) { // 1 = AUDIOFOCUS_REQUEST_GRANTED
                focusHeld = true;
            } else {
                scheduleRetry();
            }
        }
    }

    public final void scheduleRetry() {
        // Pre-increment: failures 1 through 5 each post a retry, and the sixth marks listeners
        // instead. For example, with retryCount at 5 the increment yields 6, which fails the test.
        if (++retryCount < 6) {
            // The HandlerThread is created lazily on the first retry and reused until
            // stopMonitoring clears retryHandler.
            if (retryHandler == null) {
                // Ends any thread still held in handlerThread before it is replaced, so that only
                // one thread is live.
                quitThread();
                Thread thread = new HandlerThread("AudioStateBaseListener");
                handlerThread = thread;
                ((HandlerThread) thread).start();
                retryHandler = new Handler(((HandlerThread) handlerThread).getLooper());
            }
            retryHandler.postDelayed(new AudioTask(this, 0), TimeUnit.SECONDS.toMillis(10L));
        } else {
            // Retries are used up, so every registered listener is flagged with focusUnavailable.
            // The set is copy-on-write, so iterating it is unaffected by concurrent adds or
            // removes.
            Iterator iterator = ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).iterator();
            while (iterator.hasNext()) {
                AudioStateListener listener = (AudioStateListener) iterator.next();
                listener.focusUnavailable = true;
            }
        }
    }

    @Override
    public final void stopMonitoring() {
        ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).clear();
        // The retry thread is quit and the handler dropped, so the next scheduleRetry builds a
        // fresh thread.
        quitThread();
        retryHandler = null;
        scheduler.release();
        if (focusHeld) {
            abandonFocusFrom(this);
            focusHeld = false;
        }
    }

    @Override
    public final void addListener(AudioStateListener listener) {
        ((CopyOnWriteArraySet<AudioStateListener>) listenerSet).add(listener);
        startMonitoring();
    }

    @Override
    public final void removeListener(AudioStateListener listener) {
        CopyOnWriteArraySet<AudioStateListener> listeners = (CopyOnWriteArraySet<AudioStateListener>) listenerSet;
        listeners.remove(listener);
        // Focus is given up only when the last listener leaves and focus was actually held.
        if (listeners.isEmpty() && focusHeld) {
            abandonFocusFrom(this);
            focusHeld = false;
        }
    }

    @Override
    public final void startMonitoring() {
        if (!((CopyOnWriteArraySet<AudioStateListener>) listenerSet).isEmpty()) {
            // Each new monitoring run starts with a full set of retry attempts.
            retryCount = 0;
            requestFocus();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        int audioMode = ((AudioManager) manager).getMode();
        // Passes the live mode from AudioManager, not anything derived from focusChange.
        updateMode(audioMode, true);

        RepeatingTask scheduler = this.scheduler;
        scheduler.release();
        AudioTask tickTask = new AudioTask(this, 1);
        long interval = TimeUnit.SECONDS.toMillis(1L); // Run every second

        // The tick repeats every second until this one-minute deadline, measured from now.
        long timeout = TimeUnit.MINUTES.toMillis(1L);
        AudioTask timeoutTask = new AudioTask(this, 2);
        scheduler.release();
        scheduler.tickAction = tickTask;
        scheduler.timeoutAction = timeoutTask;

        if (timeout > 0) {
            scheduler.deadline = System.currentTimeMillis() + timeout;
        }

        // Each focus change creates a new single-thread executor and stores it in the scheduler.
        // The loop starts with no initial delay and then waits the interval between runs.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        scheduler.executor = executor;
        executor.scheduleWithFixedDelay((LoopRunnable) scheduler.loop, 0, interval, TimeUnit.MILLISECONDS);
    }


    public abstract int requestFocusFrom(AudioFocusListener audioFocusListener);

    public abstract void abandonFocusFrom(AudioFocusListener audioFocusListener);
}
