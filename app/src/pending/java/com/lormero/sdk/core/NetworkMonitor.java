/*
 * Watches network connectivity for a host service and fans changes out to the host's components.
 * run gets the ConnectivityManager and first tries to register a default network callback; if that
 * throws, it logs the failure and falls back to a broadcast receiver for the connectivity action.
 * stop releases whichever registration run stored in the fields, so run must come before stop. The
 * static onConnectivityChanged reads the active network and sends event code 4 to every host
 * component when connected, or 8 when not. On connection it also sends message 1 to the service
 * handler and message 3 to the logger's handler.
 */
package com.lormero.sdk.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.lormero.sdk.SdkKeys;
import com.lormero.sdk.MobileSdkService;

import java.util.Collection;

/**
 * Registers a default network callback (or a connectivity broadcast receiver as fallback)
 * and forwards connectivity changes to the host service.
 */
public final class NetworkMonitor implements Component {

    /**
     * Tag for this monitor's own registration messages; the connectivity messages in
     * onConnectivityChanged use the service's tag instead.
     */
    public final static String TAG = Strings.build(SdkKeys.first, SdkKeys.second, 0x32);

    /**
     * Must be a MobileSdkService at runtime, since onConnectivityChanged casts it to one and any
     * other SdkHost would throw ClassCastException there.
     */
    public final SdkHost host;
    public final Context context;

    /**
     * A single run sets at most one of connectivityReceiver and networkCallback, and stop checks
     * each so it releases whichever was registered.
     */
    public Receivers.EventReceiver connectivityReceiver = null;
    public ConnectivityManager connectivityManager = null;
    public NetworkCallbacks.NetworkCallback networkCallback = null;


    public NetworkMonitor(Context context, SdkHost host) {

        this.host = host;
        this.context = context;
    }

    /**
     * Every code is ignored; this monitor only emits events, through onConnectivityChanged.
     */
    @Override
    public void onEvent(int code) {

    }

    @Override
    public void run() {

        Context context = this.context;

        // If the service is unavailable, nothing is registered and stop later does nothing.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkCallbacks.NetworkCallback networkCallback = new NetworkCallbacks.NetworkCallback(this);
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                // Stored only after registration succeeds, so stop never tries to unregister a
                // callback the system rejected; the early return skips the receiver fallback.
                this.networkCallback = networkCallback;
                return;
            }
            catch (Exception exception ) {
                Logger.log(1, TAG,
                        "failed to register default callback: "+ exception.getMessage(), 1);
            }

            // Use traditional broadcast events
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // Kept in a field so stop can unregister the same instance.
            Receivers.EventReceiver receiver = new Receivers.EventReceiver(this, false, 9);
            connectivityReceiver = receiver;
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void stop() {

        Context context = this.context;

        // Both releases sit inside this check because run registers nothing when the manager is
        // null.
        if (connectivityManager != null) {
            if (this.networkCallback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(this.networkCallback);
                } catch (Exception exception) {
                    // A failed unregister is logged, but the field is still cleared below, so a
                    // later stop does not retry it.
                    Logger.log(4, TAG,
                            "failed to unregister network callback: " + exception.getMessage(), 4);
                }
                this.networkCallback = null;
            }

            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        }
    }


    /** Notifies the host components about a restored or lost Internet connection */
    public static void onConnectivityChanged(NetworkMonitor monitor) {

        ConnectivityManager connectivityManager = monitor.connectivityManager;

        // Needs connectivityManager set by run; with a null manager this line throws. A null
        // NetworkInfo, meaning no active network, sends no event at all.
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnected()) {
                MobileSdkService service = (MobileSdkService) monitor.host;
                Logger.log(3, MobileSdkService.TAG, "Connection to Internet restored or changed", 3);
                // The loop holds the components map's lock so the map cannot change while codes
                // are delivered.
                synchronized (service.components) {
                    for (Component component : (Collection<Component>) service.components.values()) {
                        component.onEvent(4);
                    }
                }
                // Each handler gets its message only if it exists.
                Handler handler = service.handler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                // Logger.handler is read while holding the Logger class lock.
                synchronized (Logger.class) {
                    Handler loggerHandler = Logger.handler;
                    if (loggerHandler != null) {
                        loggerHandler.sendEmptyMessage(3);
                    }
                }
            }
            else {
                MobileSdkService service = (MobileSdkService) monitor.host;
                Logger.log(2, MobileSdkService.TAG, "Connection to Internet disappeared", 2);
                // On loss only code 8 is sent; neither handler gets a message.
                synchronized (service.components) {
                    for (Component component : (Collection<Component>) service.components.values()) {
                        component.onEvent(8);
                    }
                }
            }
        }
    }

} // public final class NetworkMonitor implements Component
