/*
 * Keeps process-wide Fetch instances in a map keyed by name and guarded by one static lock,
 * alongside a Handler bound to the main looper. Releasing the global instance lowers its handler's
 * user count under the handler's own lock. Once that count reads zero, or the handler is closed,
 * it calls quit, reset, clear, close, release and updateRestorationPolicy on the instance's parts,
 * then drops the entry from the map.
 */
package fetch.registry;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

import app.payments.GooglePayResultHandlerPending;
import app.fileio.HandlerWrapper;

import kotlin.Unit;

public abstract class FetchRegistry {
    public static final Object lock = new Object();
    /**
     * An insertion-ordered map from instance name to FetchInstance. Here it is read and changed
     * only while holding lock.
     */
    public static final LinkedHashMap registry = new LinkedHashMap();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final void releaseGlobalFetch() {
        // Holding lock for the whole release serializes it with other code that takes the same
        // lock.
        synchronized (lock) {
            FetchInstance fetchInstance = (FetchInstance) registry.get("LibGlobalFetchLib");
            if (fetchInstance != null) {
                HandlerWrapper handlerWrapper = fetchInstance.handler;
                synchronized (handlerWrapper.lock) {
                    // A closed handler, or a count already at zero, is left unchanged, so the
                    // count never goes below zero.
                    if (!handlerWrapper.closed && handlerWrapper.counter != 0) {
                        handlerWrapper.counter--;
                    }
                    Unit unit = Unit.INSTANCE;
                }
                int activeCount;
                synchronized (handlerWrapper.lock) {
                    // A closed handler counts as zero users, so teardown runs even if its counter
                    // is positive. For example, counter 2 with closed set gives activeCount 0.
                    activeCount = handlerWrapper.closed ? 0 : handlerWrapper.counter;
                }
                // Tear everything down once no user holds the shared instance.
                if (activeCount == 0) {
                    fetchInstance.handler.quit();
                    fetchInstance.scheduler.reset();
                    final GooglePayResultHandlerPending googlePayResultHandler = fetchInstance.resultHandler;
                    synchronized (googlePayResultHandler.lock) {
                        ((LinkedHashMap) googlePayResultHandler.cache).clear();
                        Unit unit2 = Unit.INSTANCE;
                    }
                    fetchInstance.storage.close();
                    fetchInstance.database.release();
                    fetchInstance.updater.updateRestorationPolicy();
                    // Once the entry is removed, a later release finds nothing and returns without
                    // further action.
                    registry.remove("LibGlobalFetchLib");
                }
            }
            Unit unit3 = Unit.INSTANCE;
        }
    }
}
