/*
 * Packs one of six small jobs into a Runnable: kind selects the job, first and second carry its
 * two objects and flag a boolean, and run casts them back according to kind. Kind 0 sets or clears
 * the notification delegate and then completes a TaskCompletionSource. Kind 1 reports a download
 * update, and kinds 3 and 4 pass all three values to static helpers. Kind 2 asks one of two
 * fragments for its enter-transition callback, and any other kind clears a text view and sets its
 * background.
 */
package app.tasks

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import androidx.fragment.app.A0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.G0_2
import androidx.fragment.app.v0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.mapbox.maps.MapView
import com.mapbox.maps.renderer.MapboxRenderer
import compat.NotificationDelegates
import containers.CompactMap
import downloads.Download
import io.appmetrica.analytics.impl.lc_2
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver
import logging.Logger
import payment.spay.pb
import observers.DownloadObserver
import support.ProxyPreferences

/**
 * The fields are only read in run, so a payload that does not match its kind fails there with a
 * ClassCastException, not at construction.
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean
) : Runnable {

    /**
     * Kind 0 puts the context in first and the completion source in second; isEnterTransition
     * becomes flag, which run reads as whether to set the delegate.
     */
    constructor(
        context: Context?, isEnterTransition: Boolean, tcs: TaskCompletionSource<*>?
    ) : this(0, context, tcs, isEnterTransition)

    constructor(
        inOperation: G0_2, outOperation: G0_2, isEnterTransition: Boolean, map: CompactMap
    ) : this(2, inOperation, outOperation, isEnterTransition)

    override fun run() {
        when (kind) {
            0 -> {
                val context = first as Context
                @Suppress("UNCHECKED_CAST")
                val tcs = second as TaskCompletionSource<Any?>
                try {
                    // Outside a binder call, getCallingUid returns this process's uid, so the
                    // warning is logged only when the caller is another uid.
                    val callingUid: Int = Binder.getCallingUid()
                    if (callingUid != context.applicationInfo.uid) {
                        Logger.warn("FirebaseMessaging", "error configuring notification delegate for package ${context.packageName}")
                    } else {
                        val prefs: SharedPreferences = ProxyPreferences.getPreferences(context)
                        val edit: SharedPreferences.Editor = prefs.edit()
                        // The preference is written before the delegate changes, and it is written
                        // even when flag is false.
                        edit.putBoolean("proxy_notification_initialized", true)
                        edit.apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)
                        if (flag) {
                            NotificationDelegates.setGmsDelegate(notificationManager)
                        } else {
                            val notificationDelegate = notificationManager.notificationDelegate
                            // Only a delegate equal to the Google Play services package is
                            // cleared; any other delegate stays.
                            if ("com.google.android.gms" == notificationDelegate) {
                                NotificationDelegates.clearDelegate(notificationManager)
                            }
                        }
                    }
                } finally {
                    // Completing in finally releases waiters even if an earlier step throws;
                    // trySetResult does nothing if the task is already complete.
                    tcs.trySetResult(null)
                }
            }

            1 -> {
                val download = second as Download
                (first as DownloadObserver).onDownloadUpdated(download, flag)
            }

            2 -> {
                val inTransition: G0_2 = first as G0_2
                val outTransition: G0_2 = second as G0_2
                val impl: A0_2 = v0_2.a
                val inFragment: Fragment = inTransition.c
                val outFragment: Fragment = outTransition.c

                // flag chooses the out operation's fragment; otherwise the in operation's fragment
                // is used.
                if (flag) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            3 -> {
                val callback = first as MapView.OnSnapshotReady
                val renderer = second as MapboxRenderer
                MapboxRenderer.a(callback, renderer, flag)
            }

            4 -> {
                val stacksListener = first as lc_2
                val observer = second as LocationControllerObserver
                lc_2.a(stacksListener, observer, flag)
            }

            else -> {
                val pbPicker = first as pb
                val text = second as String
                val textView = pbPicker.a
                if (textView != null) {
                    textView.text = ""
                }
                // An empty string picks background i or g depending on flag, and any non-empty
                // string picks f.
                if (text == "" && flag) {
                    textView?.setBackgroundResource(pbPicker.i)
                } else if (text == "" && !flag) {
                    textView?.setBackgroundResource(pbPicker.g)
                } else {
                    textView?.setBackgroundResource(pbPicker.f)
                }
            }
        }
    }
}
