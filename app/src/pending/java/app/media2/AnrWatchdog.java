/*
 * Background thread that watches the main looper: it posts a tick to the main thread whenever the
 * counter is zero, sleeps one interval, and captures a main-thread dump once if the counter is
 * still nonzero. When elapsedMs exceeds timeoutMs with no debugger attached or awaited, the
 * listener gets the last dump.
 */
package app.media2;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.payment.PaymentHelpers;
import tasks.IndexedRunnable;

import java.util.Objects;

public final class AnrWatchdog extends Thread {
    public final Handler mainHandler;
    public AnrListener listener;
    public final int intervalMs;
    public final int timeoutMs;
    /**
     * Volatile so clearing it from another thread is seen by this loop.
     */
    public volatile long tickCount;
    public volatile boolean anrReported;
    public long lastTickTime;
    public long elapsedMs;
    public final IndexedRunnable tickRunnable;
    public boolean running;
    public static final PaymentHelpers noOpListener = new PaymentHelpers();

    /**
     * Static, so every watchdog instance shares and overwrites the same snapshot.
     */
    public static Pair lastSnapshot;

    public AnrWatchdog(int intervalMs, int timeoutMs) {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listener = noOpListener;
        this.tickCount = 0L;
        this.anrReported = false;
        this.lastTickTime = 0L;
        this.elapsedMs = 0L;
        this.tickRunnable = new IndexedRunnable(this, 19);
        this.running = true;
        this.intervalMs = intervalMs;
        this.timeoutMs = timeoutMs;
    }


    @Override
    public final void run() {
        setName("|ANR-Ticker|");
        long interval = this.intervalMs;
        while (!isInterrupted() && this.running) {
            // The loop never resets tickCount itself, so after the first post another tick is sent
            // only once some other thread sets it back to zero.
            boolean idle = (this.tickCount == 0L);
            this.tickCount += interval;
            if (idle) {
                this.lastTickTime = System.currentTimeMillis();
                this.mainHandler.post(this.tickRunnable);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Interruption during sleep ends the thread immediately.
                return;
            }
            if (this.tickCount != 0L && !this.anrReported) {
                this.anrReported = true;

                LoadState pair = SdkUtils.getThreadDump("main", true);
                lastSnapshot = new Pair(pair.first, pair.second);
                Objects.toString(lastSnapshot);
            }
            // elapsedMs is only cleared in this loop, so exceeding the timeout depends on other
            // writers.
            if (this.timeoutMs < this.elapsedMs) {
                if (!Debug.isDebuggerConnected()) {
                    if (!Debug.waitingForDebugger()) {
                        this.listener.onAnr(lastSnapshot, this.elapsedMs);
                        this.anrReported = true;
                        interval = this.intervalMs;
                        this.elapsedMs = 0L;
                    }
                }
                this.anrReported = true;
            }
        }
    }
}
