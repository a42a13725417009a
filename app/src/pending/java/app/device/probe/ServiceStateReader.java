/*
 * Returns the telephony ServiceState, reusing one seen within the last second or else listening
 * for it briefly on a dedicated HandlerThread. getServiceState registers a TelephonyCallback on
 * API 31 and later, or posts a ListenerTask on older releases. It then waits up to one second on
 * serviceLatch, calls stopListening and returns whatever serviceState then holds. serviceState,
 * lastUpdateTime and serviceLatch are fields shared with the listener objects, which receive this
 * reader.
 */
package app.device.probe;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import callback.ServiceStateConsumer;
import executor.HandlerTaskExecutor;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ServiceStateReader {
    public static final HashSet SUPPORTED_PERMISSIONS = CacheStore.toSet(new PermissionType[]{PermissionType.READ_PHONE_STATE, PermissionType.ACCESS_COARSE_LOCATION});
    public final Context context;
    public CallStateListener stateListener;
    public final TelephonyManager telephonyManager;
    public ServiceStateListener telephonyCallback;

    public ServiceState serviceState;
    public long lastUpdateTime;
    public boolean listening;
    public CountDownLatch serviceLatch;
    public HandlerThread listenerThread;
    public Handler listenerHandler;

    public ServiceStateReader(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public final ServiceState getServiceState() {
        ServiceState state = null;
        // The freshness window is 1000 ms. A state updated at t is reused by a call at t+999 and
        // re-queried by a call at t+1000.
        if (serviceState != null && lastUpdateTime + 1000L > System.currentTimeMillis()) {
            state = serviceState;
        }
        // SIM state 1 is SIM_STATE_ABSENT. With no SIM and no fresh state the method returns null
        // without listening.
        if (state == null && telephonyManager.getSimState() != 1) { // Check if SIM is not absent
            // A new latch is created before the listener starts, so the listener counts down the
            // latch that this call waits on.
            serviceLatch = new CountDownLatch(1);
            synchronized (this) { // Synchronize access to listening flag and handler
                listening = true;
                listenerThread = new HandlerThread("PhoneStateListener");
                listenerThread.start();
                listenerHandler = new Handler(listenerThread.getLooper());

                // API 31 and later use registerTelephonyCallback with a consumer bound to this
                // reader; older releases run ListenerTask code 0 on the handler thread.
                if (Build.VERSION.SDK_INT >= 31) {
                    ServiceStateListener listener = new ServiceStateListener(new ServiceStateConsumer(this, 3));
                    telephonyManager.registerTelephonyCallback(new HandlerTaskExecutor(listenerHandler, 1), listener);
                    telephonyCallback = listener;
                } else {
                    listenerHandler.post(new ListenerTask(this, 0)); // Call listener logic
                }
            }
            try { // Wait for the service state to be published
                // On timeout or interrupt the call still continues, so the returned state may be
                // null or an older value.
                serviceLatch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {}

            // Runs after every wait, so each call tears down its own listener.
            stopListening();
            state = serviceState;
        }
        return state;
    }

    public final synchronized void stopListening() {
        // The listening flag makes repeated calls no-ops until the next getServiceState.
        if (listening) {
            listening = false;
            if (Build.VERSION.SDK_INT >= 31) {
                // Remove the telephony callback
                if (telephonyCallback != null) {
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                }
                telephonyCallback = null;
                // quitSafely lets messages already queued finish before the thread stops.
                listenerThread.quitSafely();
            } else {
                // Before API 31 the teardown is posted to the listener thread as ListenerTask code
                // 1.
                listenerHandler.post(new ListenerTask(this, 1)); // Stop the listener
            }
        }
    }

}
