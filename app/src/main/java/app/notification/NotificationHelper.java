/*
 * Static helpers that create notification channels, register broadcast receivers with explicit
 * export flags or a sender permission, and clip a canvas. Each method passes straight through to
 * one platform call.
 */
package app.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationHelper {

    /**
     * Importance 2 is NotificationManager.IMPORTANCE_LOW. The channel takes effect only once it is
     * created through a NotificationManager.
     */
    public static NotificationChannel createNavigationChannel() {
        return new NotificationChannel(
                "NAVIGATION_NOTIFICATION_CHANNEL", "Navigation Notifications", 2
        );
    }

    /**
     * Returns null until a channel with this ID exists, such as one built by
     * makeFallbackNotificationChannel and then created.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel makeFallbackNotificationChannel(String name) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                name,
                3
        );
    }

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, so other apps can send to this receiver.
     * registerNonExported passes 4, which is RECEIVER_NOT_EXPORTED.
     */
    public static void registerLandscapeReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, 2);
    }

    public static void registerWithSystemLandscapeReceiver(Context context, BroadcastReceiver audioPlayer, IntentFilter filter, int exported) {
        context.registerReceiver(audioPlayer, filter, exported);
    }

    public static void registerNonExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    /**
     * Only senders holding the billing permission reach the receiver, and the null handler
     * delivers onReceive on the main thread.
     */
    public static void addSystemRegisterBillingReceiverSecuredReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, exported);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
