/*
 * Static helpers that route calls for autofill importance, notification channels, fonts from typed
 * attributes and a fixed timeout through one place.
 */
package app.device.probe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import java.time.Duration;

public abstract class CompatUtils {
    public static void enableAutofill(android.view.View icon) {
        // 1 and 2 are the values passed for enable and disable respectively.
        icon.setImportantForAutofill(1);
    }

    public static void disableAutofill(android.view.View icon) {
        icon.setImportantForAutofill(android.view.View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    /**
     * The argument order differs from the NotificationChannel constructor: importance comes first
     * here but is passed last.
     */
    public static NotificationChannel createChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Returns null when the manager has no channel with this fixed id. The id must match the one
     * used in buildAvailabilityChannel.
     */
    public static NotificationChannel findAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel buildAvailabilityChannel(String name) {
        // The channel is always created with high importance, under the same fixed id that
        // findAvailabilityChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Typeface loadFont(int resId, TypedArray a) {
        return a.getFont(resId);
    }

    /**
     * Thirty minutes, returned as a new Duration on each call.
     */
    public static Duration defaultTimeout() {
        return Duration.ofMinutes(30);
    }

    public static void noop() {
    }

}
