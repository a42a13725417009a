/*
 * Runs one of many unrelated small jobs from a single Runnable: the integer kind picks a branch in
 * run, and target is cast to the type that branch needs, so a mismatched pair fails with
 * ClassCastException at the cast. Most branches only forward target to one method call. The longer
 * ones register location listeners, draw a captured screen frame into the video encoder, pace the
 * recording state after a start, run the frame-encoding loop and tell its listeners how it ended,
 * attach a sign-in child fragment, and unhook frame-metrics and network callbacks. Kind 28 runs
 * restorePreviousReplay, which reads a replay from the scope cache, rebuilds its last segment from
 * a key=value file and hands it on for capture. Kinds 14 and 16 block the calling thread with
 * Thread.sleep. Several branches share process-wide singletons (ServiceLocator, SessionStore,
 * VideoRecorder, ScreenVideoHandler) that are created lazily on first use.
 */
package app.tasks2

import agreement.AuthViewModel
import agreement.SignInFragment2
import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.media.AudioManager
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.app.FrameMetricsAggregator
import app.db.EventDao
import app.db.SessionStore
import app.device.probe.LocationTask
import app.device.probe.PermissionUtils
import app.device.probe.ScreenStateMonitor
import app.device.probe.SensorCollector
import app.dispatch2.EventQueue
import app.display.DisplayInfo
import app.drawing.DrawObserver
import app.drawing.PendingDrawRunner
import app.encoding.EncoderSurface
import app.guard.SectionGuard
import app.hints.HintFactory
import app.jobs.InitializerStep
import app.jobs.JobInitializer
import app.media2.ActivityTracker
import app.media2.AppLogger
import app.media2.CacheFileFilter
import app.media2.EncodingListener
import app.media2.GLMediaCodecEncoder
import app.media2.JsBridge
import app.media2.RecorderSettings
import app.media2.ScreenFrame
import app.media2.ScreenVideoHandler
import app.media2.SdkConfig
import app.media2.SdkUtils
import app.media2.VideoRecorder
import app.metrics.FrameMetricsListener
import app.ordering.IndexedComparator
import app.payments.GlSupport
import app.payments.SurfaceViewRenderer
import app.setup.ServiceLocator
import app.task.RefreshTask
import app.time.DateConversions
import app.ui.util.OrientationState
import app.util.AppContextProvider
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.Task
import com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl
import com.mapbox.maps.renderer.MapboxRenderer
import com.segment.analytics.Analytics
import com.nordator.app.R
import com.nordator.app.presentation.common.SignInFragment
import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.t0_2
import io.sentry.SentryLevel
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import kotlinx.coroutines.Job
import java.io.File
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several small tasks on [target]; [kind] selects which one.
 */
class TaskRunner(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each branch stands alone with no fall-through, and the cast at the top of each branch is the
     * only check that target fits kind; any kind not listed, including negative values, reaches
     * the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Only this branch accepts a null target; the safe call turns kind 0 into a no-op
                // when no Job is given.
                val job = target as Job?
                job?.cancel(null)
            }
            1 -> {
                val initializer = target as JobInitializer
                // The step is not run here directly; it is built from the initializer and 0 and
                // handed to runGuarded on the initializer's guard object.
                val step = InitializerStep(initializer, 0)
                (initializer.guard as SectionGuard).runGuarded(step)
            }
            2 -> {
                val locationTask = target as LocationTask
                val sensorCollector = locationTask.collector as SensorCollector

                // Any exception inside, such as a SecurityException from the platform, is caught
                // by the empty catch and the task simply ends with nothing registered.
                try {
                    // Register for updates from every enabled provider once both location permissions are granted
                    val locationManager: LocationManager? =
                        sensorCollector.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    locationManager?.let {

                        // Both permissions must be granted; if either is missing, no provider is
                        // registered and no error is reported.
                        if (PermissionUtils.hasPermission(
                                sensorCollector.context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) && PermissionUtils.hasPermission(
                                sensorCollector.context,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            // Each provider is checked on its own so that only enabled ones are
                            // registered; with GPS and network enabled but passive disabled,
                            // exactly two registrations are made.
                            val isGpsEnabled =
                                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            val isAloEnabled =
                                locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
                            val isNetworkEnabled =
                                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                            if (isGpsEnabled || isNetworkEnabled || isAloEnabled) {
                                if (isGpsEnabled) {
                                    // Per the LocationManager API, the numbers are a minimum of
                                    // 10000 ms and 10000 m between updates, and the same collector
                                    // receives updates from every provider registered here.
                                    locationManager.requestLocationUpdates(
                                        LocationManager.GPS_PROVIDER,
                                        10000,
                                        10000f,
                                        locationTask.collector as SensorCollector
                                    )
                                }
                                if (isAloEnabled) {
                                    locationManager.requestLocationUpdates(
                                        LocationManager.PASSIVE_PROVIDER,
                                        10000,
                                        10000f,
                                        locationTask.collector as SensorCollector
                                    )
                                }
                                if (isNetworkEnabled) {
                                    locationManager.requestLocationUpdates(
                                        LocationManager.NETWORK_PROVIDER, 10000,
                                        10000f, locationTask.collector as SensorCollector
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                val monitor = target as ScreenStateMonitor
                // The current AudioManager mode is read and applied while holding the monitor's
                // own lock, so this update cannot interleave with other code synchronized on the
                // same monitor.
                synchronized(monitor) {
                    monitor.updateMode(
                        (monitor.audioService as AudioManager).mode,
                        true
                    )
                }
            }
            4 -> {
                (target as RefreshTask).refresh()
            }
            // Kinds 5 to 10 only pass target to a single call; the cast decides which object or
            // static method receives it.
            5 -> {
                (target as com.google.android.material.timepicker.e_2).c()
            }
            6 -> {
                NativeObserver.a(target as Exception)
            }
            7 -> {
                DefaultLocationProvider.b(target as DefaultLocationProvider)
            }
            8 -> {
                (target as ScaleBarImpl).requestLayout()
            }
            9 -> {
                MapboxRenderer.c(target as Task)
            }
            10 -> {
                Analytics.b(target as Analytics)
            }
            11 -> {
                val drawRunner = target as PendingDrawRunner

                // Run the pending task once, then drop it
                val pending = drawRunner.pending
                // Clearing pending after running means a second run does nothing until a new task
                // is set; if run throws, pending is not cleared.
                if (pending != null) {
                    pending.run()
                    drawRunner.pending = null
                }
            }
            12 -> {
                DrawObserver.notifyDrawn(target as DrawObserver)
            }
            13 -> {
                // Without a handler instance no frame is drawn and only the error event in the
                // else branch is logged.
                if (ScreenVideoHandler.getInstance() != null) {
                    // The renderer is created before the readiness check, wrapping the handler's
                    // encoder surface, even when it then goes unused.
                    val surfaceViewRenderer = SurfaceViewRenderer(ScreenVideoHandler.encoderSurface)
                    val screenFrame = target as ScreenFrame
                    val frameIndex = screenFrame.index

                    // When the renderer is not ready nothing is drawn or logged, and the frame
                    // stays in pendingFrames.
                    if (SurfaceViewRenderer.isReady) {
                        try {
                            surfaceViewRenderer.frame = screenFrame.frame

                            surfaceViewRenderer.draw(frameIndex)

                            // The frame leaves pendingFrames only after a successful draw; a null
                            // pendingFrames is skipped by the safe call.
                            ScreenVideoHandler.pendingFrames?.remove(screenFrame)

                            // The handler is fetched again because it may have gone away since the
                            // check above; in that case the failure is reported as an event rather
                            // than thrown.
                            val screenVideoHandler = ScreenVideoHandler.getInstance()
                            if (screenVideoHandler != null) {
                                screenVideoHandler.finishEncoding(surfaceViewRenderer.output as EncoderSurface)
                            } else {
                                val errorSite = "EncodeVideo::processScreenBitmap()"
                                val errorReason = "ScreenVideoHandler is null, cannot finish encoding."

                                val properties = HashMap<String, String>()
                                // The placeholder replacement yields the event name [ Exception ];
                                // the catch branch below builds [ EXCEPTION ] in upper case
                                // instead.
                                val eventName = "[ #event# ]".replace("#event#", "Exception")
                                properties["site_of_error"] = errorSite
                                properties["reason"] = errorReason
                                SdkUtils.logEvent(eventName, properties)
                            }
                        } catch (e: Exception) {
                            // Any exception from drawing or finishing lands here; the frame was
                            // removed from pendingFrames only if the exception came after the
                            // remove call.
                            AppLogger.withTag("cf")

                            val properties = HashMap<String, String>()
                            val eventName = "[ #event# ]".replace("#event#", "EXCEPTION")
                            com.mapbox.maps.a_2.B(
                                properties,
                                "site_of_error",
                                "EncodeVideo::processScreenBitmap()",
                                e,
                                "reason"
                            )
                            SdkUtils.logEvent(eventName, properties)
                        }
                    }
                } else {
                    // The missing-handler case carries its own site and reason, so the two failure
                    // paths can be told apart in the logged events.
                    val site = "JCodeArray::processImages()"
                    val reason = "ScreenVideoHandler is null, cannot process bitmap"
                    val properties = HashMap<String, String>()
                    val eventName = "[ #event# ]".replace("#event#", "Exception")
                    properties["site_of_error"] = site
                    properties["reason"] = reason
                    SdkUtils.logEvent(eventName, properties)
                }
            }
            14 -> {
                val tracker = target as ActivityTracker
                val recordingState = tracker.recordingState
                try {
                    // ServiceLocator.instance is checked and created again before every access
                    // rather than kept in a local, so each write goes to whatever instance is
                    // current at that moment.
                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = ServiceLocator()
                    }
                    // busy stays true for the whole 2000 ms sleep and is cleared only afterwards;
                    // an interrupt during the sleep skips the clearing and leaves busy set.
                    ServiceLocator.instance!!.flags.busy = true
                    val sdkName = SdkConfig.sdkName
                    Thread.sleep(2000)

                    tracker.starting = false

                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = ServiceLocator()
                    }
                    ServiceLocator.instance!!.flags.busy = false

                    // Wait out a requested delay before going on
                    val timeThreshold = ScreenVideoHandler.delayMillis
                    // Example: with delayMillis 500 and delaying false, recordingState is paused,
                    // the thread sleeps 500 ms, delayMillis is reset to 0 and recording resumes;
                    // with delaying true the delay is neither waited out nor reset.
                    if (timeThreshold > 0 && !tracker.delaying) {
                        recordingState.paused = true
                        Thread.sleep(timeThreshold)
                        ScreenVideoHandler.delayMillis = 0
                        recordingState.paused = false
                    }

                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = ServiceLocator()
                    }
                    // pending is cleared only after both sleeps, so it stays set for the whole
                    // start-up wait.
                    ServiceLocator.instance!!.flags.pending = false

                    // Example: startedCount 0 with closing true ends the session; closing false
                    // sets resumedEarly whatever the count; startedCount 2 with closing true does
                    // neither.
                    if (ActivityTracker.startedCount == 0 && tracker.closing) {
                        tracker.session.end()
                    } else if (!tracker.closing) {
                        tracker.resumedEarly = true
                    }
                } catch (ignored: InterruptedException) {
                    // On interrupt, every step after the interrupted sleep is skipped, including
                    // clearing busy and pending.
                    AppLogger.withTag("UXCam")
                } finally {
                    // delaying is reset on every exit from the try, the interrupted one included.
                    tracker.delaying = false
                }
            }
            15 -> {
                val latch = target as CountDownLatch
                // Counting down in finally releases a thread waiting on the latch even when the
                // constructor throws; in that case instance keeps its earlier value, since the
                // assignment never happens.
                try {
                    // Create new video handler instance.
                    ScreenVideoHandler.instance = ScreenVideoHandler()
                } catch (e: Exception) {
                    // The stack trace is printed and the same failure is also sent as an event.
                    e.printStackTrace()

                    // Log an exception.
                    val properties = HashMap<String, String>()
                    val eventName = "[ #event# ]".replace("#event#", "Exception")
                    com.mapbox.maps.a_2.B(
                        properties,
                        "site_of_error",
                        "ScreenVideoHandler::getInstance()::run()",
                        e,
                        "reason"
                    )
                    SdkUtils.logEvent(eventName, properties)
                } finally {
                    // Release lock for the video handler so that other threads waiting on it can move on.
                    latch.countDown()
                }
            }
            16 -> {
                val encoder = target as GLMediaCodecEncoder
                val listeners = encoder.listeners
                // Size comes from the current display passed through roundSize; width, height and
                // the fixed bit rate are all set before prepare is called.
                encoder.width = AppContextProvider.roundSize(DisplayInfo.current().width)
                encoder.height = AppContextProvider.roundSize(DisplayInfo.current().height)
                encoder.bitRate = 150000
                // failed decides which listener callback runs once the encoder has been released.
                var failed = false
                try {
                    encoder.prepare()
                    val eglCore = encoder.eglCore
                    val surface = eglCore.surface as EGLSurface
                    // The EGL surface is made current for both drawing and reading on this thread
                    // before any frame is encoded.
                    EGL14.eglMakeCurrent(
                        eglCore.display as EGLDisplay,
                        surface,
                        surface,
                        eglCore.context as EGLContext
                    )
                    GlSupport.checkError("eglMakeCurrent")
                    // frameInterval is read once here, so a later change to RecorderSettings does
                    // not reach encodeFrame during this run, although the rate fallback below
                    // reads the current value.
                    val frameInterval = RecorderSettings.frameInterval

                    // Encode frames until the video handler stops, checking about every 10 ms in between
                    encoding@ while (!ScreenVideoHandler.isStopped) {
                        encoder.encodeFrame(frameInterval)

                        // The recorder and its dependencies are built lazily, so the first pass
                        // may create ServiceLocator, SessionStore and VideoRecorder in that order.
                        if (VideoRecorder.instance == null) {
                            if (ServiceLocator.instance == null) {
                                ServiceLocator.instance = ServiceLocator()
                            }
                            val serviceLocator = ServiceLocator.instance!!
                            if (SessionStore.instance == null) {
                                SessionStore.instance = SessionStore()
                            }
                            val sessionStore = SessionStore.instance!!
                            VideoRecorder.instance = VideoRecorder(serviceLocator, sessionStore)
                        }
                        val videoRecorder = VideoRecorder.instance!!

                        val frameStats = videoRecorder.frameStats()

                        // A zero or negative rate is replaced by one derived from the current
                        // frame interval on every pass.
                        if (frameStats.rate <= 0.0f) {
                            frameStats.rate = AppContextProvider.toRate(RecorderSettings.frameInterval)
                        }

                        // The wait is split into 100 short sleeps so a stop is noticed quickly;
                        // with timeScale 1 each sleep is 10 ms and a full wait is about one
                        // second, and the labelled break leaves the outer loop at once.
                        var i = 0
                        while (i < 100) {
                            Thread.sleep((10 / GLMediaCodecEncoder.timeScale).toLong())

                            if (ScreenVideoHandler.isStopped) break@encoding
                            i++
                        }
                    }

                    // finish(true) runs only when the loop ends normally; an exception skips it
                    // and goes straight to the catch.
                    encoder.finish(true)
                } catch (e: Exception) {
                    // Log an exception.
                    val errorSite = "GLMediaCodecEncoder::encodeVideoToMp4()"
                    // Here reason is the exception's message, which may be null, hence the
                    // nullable map values.
                    val properties = HashMap<String, String?>()
                    val eventName = "[ #event# ]".replace("#event#", "EXCEPTION")
                    properties["site_of_error"] = errorSite
                    properties["reason"] = e.message
                    SdkUtils.logEvent(eventName, properties)

                    failed = true
                } finally {
                    // Release the encoder whether or not encoding succeeded.
                    encoder.release()
                }

                // Exactly one kind of callback fires, and only after release: onFailure if
                // anything in the try threw, otherwise onSuccess; each listener must be an
                // EncodingListener or the cast throws.
                if (failed) {
                    // Notify listeners that encoding failed.
                    for (listener in listeners) {
                        (listener as EncodingListener).onFailure()
                    }
                    // Returning here keeps a failed run from also reporting success.
                    return
                }

                // Notify listeners if everything goes fine without any exception.
                for (listener in listeners) {
                    (listener as EncodingListener).onSuccess()
                }
            }
            17 -> {
                // The flag is checked before the cast, so when the bridge is disabled target is
                // not cast at all.
                if (SdkConfig.webViewBridgeEnabled) {
                    val orientationState = target as OrientationState
                    val webViewRef = orientationState.webViewRef
                    // A null reference or a WebView already collected skips adding the bridge.
                    if (webViewRef != null && webViewRef.get() != null) {
                        (orientationState.webViewRef!!.get() as WebView).addJavascriptInterface(
                            JsBridge(),
                            "UXCam"
                        )
                    }
                }
            }
            18 -> {
                val signInFragment = target as SignInFragment

                // Hide top toolbar if fullscreen
                val isFullscreen = signInFragment.arguments?.getBoolean("fullscreen", true)
                // A null arguments bundle gives null and skips fullscreen, while a bundle without
                // the key defaults to true.
                if (isFullscreen == true) {
                    signInFragment.applyFullscreen(signInFragment.binding.root)
                }

                // Set listener
                signInFragment.viewModel.value.isEnabled = false
                // The list is checked first so repeated runs do not register the same fragment
                // twice.
                val viewModel: AuthViewModel = signInFragment.viewModel.value
                if (!viewModel.listeners.contains(signInFragment)) {
                    viewModel.listeners.add(signInFragment)
                }

                // Add the auth fragment as a child
                val fragment = SignInFragment2().apply {
                    arguments = signInFragment.arguments
                }
                // The child is added only while the fragment is visible; commitAllowingStateLoss
                // lets the commit go through even after state has been saved, at the risk of it
                // being lost on restore.
                if (signInFragment.isVisible) {
                    signInFragment.childFragmentManager.beginTransaction()
                        .add(R.id.auth_fragment, fragment, "AuthFragment")
                        .commitAllowingStateLoss()
                }
            }
            19 -> {
                (target as io.appmetrica.analytics.impl.e_2).a()
            }
            20 -> {
                j2_2.a(target as j2_2)
            }
            21 -> {
                p1_2.a(target as Array<Any?>)
            }
            22 -> {
                (target as p1_2).e()
            }
            23 -> {
                (target as t0_2).o()
            }
            24 -> {
                val watchDog = target as io.sentry.android.core.a_2
                watchDog.h = SystemClock.uptimeMillis()
                watchDog.i.set(false)
            }
            25 -> {
                val frameMetricsImpl =
                    ((target as EventDao).frameMetricsAggregator as FrameMetricsAggregator).a
                val activities = frameMetricsImpl.activities as ArrayList<*>

                // Walk backwards so entries can be removed in place; stop listening on every live Activity
                for (i in activities.size - 1 downTo 0) {
                    val ref = activities[i] as WeakReference<*>

                    // Entries whose Activity has been collected stay in the list; only live ones
                    // are unregistered and removed.
                    val activity = ref.get() as Activity?
                    if (ref.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(
                            frameMetricsImpl.listener as FrameMetricsListener
                        )
                        // Removing index i while counting down leaves the indices of unvisited
                        // entries unchanged; counting up would skip the entry after each removal,
                        // for example index 1 after removing index 0.
                        activities.removeAt(i)
                    }
                }
            }
            26 -> {
                (target as io.sentry.android.core.o_2).a(null, true)
            }
            27 -> {
                val integration = target as NetworkBreadcrumbsIntegration
                // use closes the object returned by a() when the block ends, normally or by
                // exception.
                integration.d.a().use { _ ->
                    if (integration.g != null) {
                        val ctx = integration.a
                        val logger = integration.c
                        val callback = integration.g
                        // A null connectivity manager skips unregistering, but the removal is
                        // still logged and g still cleared.
                        val netc = GlSupport.connectivityManager(ctx, logger)
                        if (netc != null) {
                            try {
                                // A failure here is logged at WARNING and not rethrown, so the
                                // debug log and the clearing of g still follow.
                                netc.unregisterNetworkCallback(callback)
                            } catch (e: Throwable) {
                                logger.c(
                                    SentryLevel.WARNING,
                                    "unregisterNetworkCallback failed",
                                    e
                                )
                            }
                        }
                        integration.c.h(SentryLevel.DEBUG, "NetworkBreadcrumbsIntegration removed.")
                    }
                    // g is cleared even when it was already null.
                    integration.g = null
                }
            }
            28 -> {
                restorePreviousReplay()
            }
            else -> {
                val spy = target as io.sentry.android.replay.o_2
                // The swap happens only while spy.a holds false.
                if (!spy.a.get()) {
                    val callback = EventQueue(spy, 10)
                    try {
                        // Swap the window manager's view list for the wrapped one
                        val windowManagerInstance = (io.sentry.android.replay.u_2.b as Lazy<*>).value
                        if (windowManagerInstance != null) {
                            val viewsField = (io.sentry.android.replay.u_2.c as Lazy<*>).value as Field?
                            if (viewsField != null) {
                                val views = viewsField.get(windowManagerInstance)
                                // The current list is passed to invoke and its result written back
                                // into the same field on the same instance.
                                viewsField.set(
                                    windowManagerInstance,
                                    callback.invoke(views as ArrayList<View>)
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, reflection failures included, is only logged as a
                        // warning.
                        Log.w("WindowManagerSpy", e)
                    }
                }
            }
        }
    }

    /**
     * Reads the replay left over from the previous run and captures its last segment,
     * then cleans up the replay cache.
     */
    private fun restorePreviousReplay() {
        val integration = target as ReplayIntegration
        // Reads replay.json under .scope-cache with no default; every early exit below ends by
        // calling c on an empty string, while the normal end passes the JSON read here.
        val replayJson = io.sentry.cache.b_2.b(
            integration.c,
            ".scope-cache",
            "replay.json",
            String::class.java,
            null
        ) as String?

        if (replayJson == null) {
            integration.c("")
            return
        }

        val replayId = io.sentry.protocol.s_2(replayJson)
        // An id equal to the constant compared here is treated like a missing replay.
        if (replayId == io.sentry.protocol.s_2.b) {
            integration.c("")
            return
        }

        val options = integration.c
        val cacheDir = options.cacheDirPath
        // The directory is named replay_ followed by the id and created with any missing parents;
        // when cacheDirPath is null or empty it stays null, and per java.io.File the segment path
        // then resolves against the working directory.
        val replayCacheDir: File? = if (!cacheDir.isNullOrEmpty()) {
            File(options.cacheDirPath!!, "replay_$replayId").apply {
                mkdirs()
            }
        } else {
            options.logger.h(
                SentryLevel.WARNING,
                "SentryOptions.cacheDirPath is not set, session replay is no-op"
            )
            null
        }

        val segmentFile = File(replayCacheDir, ".ongoing_segment")
        val lastSegment: io.sentry.android.replay.e_2?
        if (!segmentFile.exists()) {
            options.logger.h(
                SentryLevel.DEBUG,
                "No ongoing segment found for replay: %s",
                replayId
            )
            // The safe call skips deletion when there is no directory.
            replayCacheDir?.deleteRecursively()
            lastSegment = null
        } else {
            // The segment file holds key=value lines
            val segmentProperties = LinkedHashMap<String, String>()
            segmentFile.useLines { lines ->
                for (line in lines) {
                    // limit = 2 keeps any further equals sign in the value, so a=b=c maps a to
                    // b=c; a repeated key keeps the value from its last line.
                    val parts = line.split("=", limit = 2)
                    segmentProperties[parts[0]] = parts[1]
                }
            }

            // toIntOrNull turns a missing or non-numeric value into null instead of throwing, so
            // bad entries all reach the single check below.
            val height = segmentProperties["config.height"]?.toIntOrNull()
            val width = segmentProperties["config.width"]?.toIntOrNull()
            val frameRate = segmentProperties["config.frame-rate"]?.toIntOrNull()
            val bitRate = segmentProperties["config.bit-rate"]?.toIntOrNull()
            val segmentId = segmentProperties["segment.id"]?.toIntOrNull()
            // Any Throwable from parsing becomes null; likewise valueOf throws for a name that is
            // not a constant, and that also becomes null.
            val segmentTimestamp: Date? = try {
                DateConversions.parse(segmentProperties["segment.timestamp"] ?: "")
            } catch (e: Throwable) {
                null
            }
            val replayType = try {
                io.sentry.U1_2.valueOf(segmentProperties["replay.type"] ?: "")
            } catch (e: Throwable) {
                null
            }

            // One check covers every required value, and segmentId -1 also counts as invalid.
            // Example: config.width=abc makes width null, so the whole replay directory is
            // deleted.
            if (height == null || width == null || frameRate == null || bitRate == null ||
                segmentId == null || segmentId == -1 || segmentTimestamp == null || replayType == null
            ) {
                options.logger.h(
                    SentryLevel.DEBUG,
                    "Incorrect segment values found for replay: %s, deleting the replay",
                    replayId
                )
                replayCacheDir?.deleteRecursively()
                lastSegment = null
            } else {
                val recorderConfig = io.sentry.android.replay.r_2(width, height, 1.0f, 1.0f, frameRate, bitRate)
                val replayCache = io.sentry.android.replay.i_2(options, replayId)
                // The array listFiles returns is discarded, so only the filter's effect on the
                // cache matters here.
                replayCache.c()?.listFiles(CacheFileFilter(replayCache, 2))

                val frames = replayCache.h
                if (frames.isEmpty()) {
                    options.logger.h(
                        SentryLevel.DEBUG,
                        "No frames found for replay: %s, deleting the replay",
                        replayId
                    )
                    replayCacheDir?.deleteRecursively()
                    lastSegment = null
                } else {
                    // A single frame needs no ordering, so sorting is skipped.
                    if (frames.size > 1) {
                        frames.sortWith(IndexedComparator(15))
                    }
                    val sessionType = io.sentry.U1_2.SESSION
                    // Only session replays keep the stored segment id; every other type restarts
                    // numbering at 0.
                    val segmentNumber = if (replayType == sessionType) segmentId else 0

                    // Replays other than session replays start at their first frame
                    var startTime: Date = segmentTimestamp
                    if (replayType != sessionType) {
                        // For other types the start moves to the first sorted frame, passed to
                        // fromMillis; session replays keep the stored segment timestamp.
                        startTime = DateConversions.fromMillis(
                            (frames.first() as io.sentry.android.replay.j_2).b
                        )
                    }

                    // Duration runs from startTime to the last frame plus one frame in whole
                    // milliseconds. Example: startTime 1000, last frame 4000 and frameRate 4 give
                    // 4000 - 1000 + 250 = 3250; with frameRate 3, 1000 / 3 truncates to 333.
                    val duration = (frames.last() as io.sentry.android.replay.j_2).b -
                        startTime.time + 1000 / frameRate

                    val replayRecordingJson = segmentProperties["replay.recording"]
                    // A missing recording, or one whose payload is null, gives an empty event
                    // list; otherwise the payload is copied into a LinkedList.
                    val events: List<Any?> = if (replayRecordingJson != null) {
                        val recording = options.serializer.d(
                            StringReader(replayRecordingJson),
                            io.sentry.V0_2::class.java
                        )
                        val payload = recording?.b
                        if (payload != null) LinkedList<Any?>(payload) else emptyList()
                    } else {
                        emptyList()
                    }

                    val screenAtStart = segmentProperties["replay.screen-at-start"]
                    // sortedWith returns a new sorted list and leaves events unchanged.
                    lastSegment = io.sentry.android.replay.e_2(
                        recorderConfig,
                        replayCache,
                        startTime,
                        segmentNumber,
                        duration,
                        replayType,
                        screenAtStart,
                        events.sortedWith(IndexedComparator(16))
                    )
                }
            }
        }

        // Every path that left lastSegment null has already deleted the replay directory when one
        // existed.
        if (lastSegment == null) {
            integration.c("")
            return
        }

        // The result passes through as?, so anything other than a List becomes null and is passed
        // on as null.
        val breadcrumbs = io.sentry.cache.b_2.b(
            integration.c,
            ".scope-cache",
            "breadcrumbs.json",
            List::class.java,
            io.sentry.c_2(0)
        ) as? List<*>

        val recorderConfig = lastSegment.a
        // Values are passed by position from the rebuilt segment and its config; the frame list is
        // copied into a new LinkedList rather than handed over directly.
        val capturesResultSegment = io.sentry.android.replay.capture.h_2.a(
            integration.d,
            integration.c,
            lastSegment.e,
            lastSegment.c,
            replayId,
            lastSegment.d,
            recorderConfig.b,
            recorderConfig.a,
            lastSegment.f,
            lastSegment.b,
            recorderConfig.e,
            recorderConfig.f,
            lastSegment.g,
            breadcrumbs,
            LinkedList(lastSegment.h)
        )

        // Only a result of type i_2 is passed on; any other result, or a null scope, skips it.
        if (capturesResultSegment is io.sentry.android.replay.capture.i_2) {
            val newHint = HintFactory.create(io.sentry.android.replay.k_2())
            val scope = integration.d
            if (scope != null) {
                newHint.g = capturesResultSegment.b
                scope.q(capturesResultSegment.a, newHint)
            }
        }
        // Runs whether or not the capture above happened, passing the replay JSON instead of the
        // empty string used on the early exits.
        integration.c(replayJson)
    }
}
