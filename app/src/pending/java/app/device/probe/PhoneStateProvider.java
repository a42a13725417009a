/*
 * Reports call state for CALL_STATE as an int (0, 1 or 2) by combining the live audio mode with a
 * remembered state. The DateRangeCallback methods set cachedState to 1 or 2 and record
 * lastChecked; computeValue reads both. start registers a PhoneStateReceiver for PHONE_STATE
 * broadcasts when READ_PHONE_STATE is granted, and stop and finalize unregister it.
 */
package app.device.probe;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class PhoneStateProvider extends FeatureProvider implements Startable, DateRangeCallback {
    /**
     * How long a remembered non-zero state outlives a reading of 0 in computeValue.
     */
    public static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(15);
    public final Context context;
    /**
     * 0 means no known state; the callbacks and computeValue store only 1 or 2 here.
     */
    public int cachedState;
    public Date lastChecked;
    public PhoneStateReceiver receiver;

    public PhoneStateProvider(Context context) {
        super(FingerprintType.CALL_STATE);
        this.cachedState = 0;
        this.context = context;
    }

    @Override
    public final void onRangeChanged( Date date,  Date date2) {
        this.lastChecked = date2;
        this.cachedState = 1;
    }

    @Override
    public final void onFrom( Date date) {
        this.lastChecked = date;
        this.cachedState = 1;
    }

    @Override
    public final void onRangeSpan(Date date,  Date date2) {
        this.lastChecked = date2;
        this.cachedState = 2;
    }

    @Override
    public final void onDateSelected(Date date) {
        this.lastChecked = date;
        this.cachedState = 1;
    }

    @Override
    public final void onDateStart(Date date) {
        this.lastChecked = date;
        this.cachedState = 1;
    }

    @Override
    public final void stop() {
        PhoneStateReceiver phoneStateReceiver = this.receiver;
        // Unregisters only when a receiver was registered. The field is then cleared, so repeated
        // stop calls do nothing.
        if (phoneStateReceiver != null) {
            this.context.unregisterReceiver(phoneStateReceiver);
        }
        this.receiver = null;
    }

    @Override
    public final void onSpanStart(Date date) {
        this.lastChecked = date;
        this.cachedState = 2;
    }

    @Override
    public final Serializable computeValue() {
        int state = 0;
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Mode 1 (MODE_RINGTONE) gives 1. Modes 2 to 6 are the call and communication modes.
            // Mode 0 and any other value leave state at 0.
            switch(audioManager.getMode()) {
                case 1:
                    state = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // In a call or communication mode, the remembered state is used if the
                    // permission is granted and the state is known. Otherwise the state falls back
                    // to 1.
                    if (PermissionUtils.hasPermission( this.context, "android.permission.READ_PHONE_STATE")) {
                        state = this.cachedState;
                        if (state != 0) {
                            break;
                        }
                    }
                    state = 1;
                    break;
            }
        }

        if (state != 0) {
            this.lastChecked = new Date();
        } else {
            // A 0 reading is replaced by the remembered state when there was never a check or the
            // last check is within 15 minutes. For example, cachedState 2 checked 10 minutes ago
            // gives 2; checked 20 minutes ago, the result stays 0.
            if (this.lastChecked == null || this.lastChecked.getTime() + CACHE_DURATION >= System.currentTimeMillis()) {
                state = this.cachedState;
            }
        }

        // Only non-zero results overwrite the remembered state, so a 0 reading never erases it.
        if (state != 0) {
            this.cachedState = state;
        }
        return state;
    }

    @Override
    public final void start() {
        if (PermissionUtils.hasPermission(this.context, "android.permission.READ_PHONE_STATE")) {
            // Drops a previous receiver first, so only one receiver is registered.
            if (this.receiver != null) {
                stop();
            }
            this.receiver = new PhoneStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            this.context.registerReceiver(this.receiver, filter);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // Unregisters the receiver if the object is collected without stop being called.
            stop();
        } finally {
            super.finalize();
        }
    }
}
