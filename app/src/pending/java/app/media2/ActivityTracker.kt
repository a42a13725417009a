/*
 * Reacts to activity lifecycle callbacks to drive session, screen and page tracking. Each resume
 * records the activity in AppContextProvider and bumps a counter. On the first tracked resume it
 * also invokes the queue set through setCallback. It then builds the shared ServiceLocator and its
 * ActivityHandler if they are missing, and passes the activity to that handler. A skipNextResume
 * flag lets one resume go by without this work. Pause notifies both the screen and session
 * trackers, and creation attaches fragment callbacks.
 */
package app.media2

import android.app.Activity
import android.os.Bundle
import app.context.AppContextProvider
import app.db.AppComponent
import app.dispatch2.EventQueue
import app.integrations.ActivityHandler
import app.integrations.IntegrationsComponent
import app.visibility.VisibilityTracker
import java.lang.ref.WeakReference

class ActivityTracker(
    private var skipNextResume: Boolean,
    private val sessionTracker: SessionTracker,
    private val pageTracker: VisibilityTracker,
    private val screenTracker: ScreenTracker,
) : LifecycleCallbacks {
    /**
     * Counts startTracking calls; nothing in this class lowers it, so only the first call sees
     * zero.
     */
    private var activityCount = 0

    override val currentActivityCount: Int
        get() = activityCount

    override fun startTracking(activity: Activity) {
        AppContextProvider.currentActivity = WeakReference(activity)
        AppContextProvider.appContext = activity.applicationContext

        // Only when no activity has been tracked yet is the queue from setCallback invoked, with
        // this activity.
        if (activityCount == 0) {
            SdkUtils.eventQueue?.invoke(activity)
        }

        activityCount++

        if (ServiceLocator.instance == null) {
            // Builds the locator on first use, reusing any AppComponent or IntegrationsComponent
            // that already exists.
            if (AppComponent.instance == null) {
                AppComponent.instance = AppComponent()
            }
            val appComponent = AppComponent.instance!!
            if (IntegrationsComponent.instance == null) {
                IntegrationsComponent.instance = IntegrationsComponent()
            }
            val integrations = IntegrationsComponent.instance!!
            ServiceLocator.instance = ServiceLocator(appComponent, integrations)
        }
        val locator = ServiceLocator.instance!!
        // The handler is created once from the locator's trackers and kept on the locator for
        // later resumes.
        if (locator.activityHandler == null) {
            locator.activityHandler = ActivityHandler(
                locator.sessionTracker(),
                locator.visibilityTracker(),
                locator.screenTracker()
            )
        }
        val activityHandler = locator.activityHandler as ActivityHandler?
        activityHandler!!.trackActivity(activity, false)
    }

    override fun setCallback(eventQueue: EventQueue?) {
        SdkUtils.eventQueue = eventQueue
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            // Errors while attaching fragment callbacks are ignored so that activity creation goes
            // on.
            pageTracker.attachFragmentCallbacks(activity)
        } catch (ex: Exception) {
        }

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        screenTracker.resume(activity)

        // The constructor flag suppresses exactly one startTracking call and is then cleared.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            startTracking(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        screenTracker.pause(activity)
        sessionTracker.pause(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
