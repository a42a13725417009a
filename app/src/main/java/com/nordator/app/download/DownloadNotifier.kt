package com.nordator.app.download

import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.tour.preview.GsonHolder
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import java.util.UUID

/**
 * The offline download's notification, which DownloadWorker shows while it works (its
 * notification part; the worker names it as the R8-merged app.db.InventoryDaoHolder). A tap opens
 * the tour's download screen over the main screen; while the download runs the notification
 * cancels the work, once it has ended it opens the tour. The screens are named by class name, as
 * the splash names the main screen.
 */
class DownloadNotifier(
    private val context: Context,
    response: BookingInfoResponse?,
    private val booking: Booking,
    private val workId: UUID,
) {
    private val contentIntent: PendingIntent? = createPendingIntent(
        Intent().setClassName(context, TOUR_DOWNLOAD_ACTIVITY)
            .putExtra("tour", GsonHolder.gson.toJson(response))
            .putExtra("booking", GsonHolder.gson.toJson(booking))
    )

    /** Creates the download channel and shows the running download. */
    fun createChannelAndNotify(response: BookingInfoResponse?, message: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        showNotification(response, message, true)
    }

    fun updateNotification(response: BookingInfoResponse?, message: String, cancellable: Boolean) =
        showNotification(response, message, cancellable)

    /** The title is the tour's, empty without one. */
    fun buildNotification(response: BookingInfoResponse?, message: String, cancellable: Boolean): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.outline_tour_24)
            .setContentTitle(response?.titleSafe ?: "")
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(false)
        if (cancellable) {
            builder.addAction(
                R.drawable.ic_close_m,
                context.getString(R.string.download_cancel),
                WorkManager.getInstance(context).createCancelPendingIntent(workId)
            )
        } else {
            val open = createPendingIntent(Intent(context, SolbeRaActivity::class.java).putExtra("quest", booking.code))
            if (open != null) builder.addAction(R.drawable.ic_forward_m, context.getString(R.string.download_open_tour), open)
        }
        if (contentIntent != null) builder.setContentIntent(contentIntent)
        return builder.build()
    }

    /**
     * The target opens on top of the main screen, so back returns there. One per tour (its code the
     * request code): another tour's notification would otherwise update this one's extras.
     */
    fun createPendingIntent(intent: Intent): PendingIntent? {
        val mainIntent = Intent().setClassName(context, MAIN_ACTIVITY)
            .putExtra("download_notification", context.getString(R.string.channel_name))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return PendingIntent.getActivities(
            context, booking.code.hashCode(), arrayOf(mainIntent, intent),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** Nothing is posted while the notification permission is missing (API 33 and later). */
    fun showNotification(response: BookingInfoResponse?, message: String, cancellable: Boolean) {
        if (Build.VERSION.SDK_INT >= 33 &&
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
        ) return
        NotificationManagerCompat.from(context).notify(response?.id ?: 1, buildNotification(response, message, cancellable))
    }

    companion object {
        const val CHANNEL_ID = "download_channel"
        const val MAIN_ACTIVITY = "com.nordator.app.presentation.screens.main.MainActivity"
        const val TOUR_DOWNLOAD_ACTIVITY = "com.nordator.app.presentation.download.TourDownloadActivity"
    }
}
