/*
 * Scans the processes the ActivityManager reports in an error state and, when this app's own uid
 * is marked not responding, records the main thread's stack as a JSON array of frame strings and
 * saves it as instrument data. reportLimiter wraps a single reportAnr call on the ActivityManager
 * taken from the SDK's application context. lastStackTrace is kept between calls, so the same
 * trace is not saved twice in a row.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrReporter {
    @JvmField
    val reportLimiter = Runnable {
        // Any Exception, such as a failed cast or an SDK that is not initialised, is swallowed
        // here and never reaches the caller.
        try {
            reportAnr(FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (e: Exception) {
        }
    }
    @JvmField
    val appUid: Int = android.os.Process.myUid()
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var lastStackTrace = ""

    @JvmStatic
    fun reportAnr(activityManager: ActivityManager) {
        // Once the crash shield has flagged this class, no further reports are attempted.
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // A null list means no process is in an error state.
            val processErrorStateInfoList = activityManager.processesInErrorState ?: return
            for (proc in processErrorStateInfoList) {
                if (proc.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && proc.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val jSONArray = JSONArray()
                    for (element in mainThread.stackTrace) {
                        jSONArray.put(element.toString())
                    }
                    val stackTrace = jSONArray.toString()
                    // Only report a main-thread stack that differs from the last reported one
                    if (stackTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // This is set before the save, so a save that throws still suppresses the
                        // same trace on the next run.
                        lastStackTrace = stackTrace

                        InstrumentData.Builder.build(proc.shortMsg, stackTrace).save()
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, AnrReporter::class.java)
        }
    }
}
