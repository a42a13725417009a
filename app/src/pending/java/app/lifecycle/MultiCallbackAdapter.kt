/*
 * Implements many single-method callback interfaces in one class and picks the behaviour of
 * several of them from the integer type fixed at construction. Each callback method reads type on
 * its own, so one instance answers in a matching mode across every method that branches; methods
 * without a branch ignore it. The class holds no mutable state of its own; the crash, watchdog and
 * version-registrar branches act on shared static state and guard it with locks or atomic flags.
 */
package app.lifecycle

import android.support.v4.media.session.b_2
import app.collections.CollectionUtils
import app.components.ComponentFactory
import app.components.Qualified
import app.crash.CrashHandler
import app.debug.DebugLog
import app.debug.ReportLoader
import app.errors.ErrorReport
import app.events.ReportPayload
import app.extractor.Extractor
import app.extractor.ExtractorFactory
import app.extractor.primary.PrimaryExtractor
import app.extractor.secondary.SecondaryExtractor
import app.features.Feature
import app.features.FeatureCallback
import app.features.FeatureManager
import app.features.LogEvent
import app.features.TourSections
import app.geometry.Region
import app.graph.PaymentUiState
import app.graph.PaymentViewModel
import app.graph.RequestCallback
import app.graphrequests.RequestFactory
import app.logging.Logger
import app.matching.MatchPredicate
import app.registry.ComponentLookup
import app.routes.CreateRouteState
import app.serialization.PayloadEncoding
import app.shield.CrashShield
import app.sorting.Comparator2
import app.suppliers.ConstructorSupplier
import app.tracking.EventTracker
import app.transition.Transition
import app.transition.TransitionListener
import app.transition.TransitionNotification
import app.transport.PayloadTransformer
import app.useragent.LibraryVersion
import app.useragent.UserAgentPublisher
import app.useragent.VersionRegistrar
import app.watchdog.WatchdogManager
import app.watchdog.WatchdogScheduler
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.mapbox.bindgen.Expected
import com.mapbox.common.EventsServiceError
import com.mapbox.common.EventsServiceResponseCallback
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileRegionLoadProgressCallback
import com.mapbox.navigator.SetRoutesResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MultiCallbackAdapter(@JvmField val type: Int) :
    Expected.Transformer<Any?, Any?>,
    Continuation<Any?, Any?>,
    PayloadTransformer,
    MatchPredicate,
    EventsServiceResponseCallback,
    ConstructorSupplier,
    ComponentFactory,
    SuccessContinuation<Any?, Any?>,
    ExtractorFactory,
    FeatureCallback,
    TileRegionLoadProgressCallback,
    TransitionNotification,
    CreateRouteState {

    /**
     * Encodes a ReportPayload with the shared encoder into memory and returns the bytes; any other
     * input type fails the cast with ClassCastException.
     */
    override fun apply(`object`: Any?): Any? {
        val obj = `object` as ReportPayload
        val encoder = PayloadEncoding.encoder
        return ByteArrayOutputStream()
            .also {
                try {
                    encoder.encode(obj, it)
                } catch (e: IOException) {
                    // Do nothing
                }
            }
            .toByteArray()
    }

    /**
     * Despite its name this returns a Boolean: type 28 tests whether the two regions overlap, and
     * any other type tests whether second contains the anchor of first.
     */
    override fun compareTo(first: Region, second: Region): Boolean {
        return when (this.type) {
            28 -> first.overlaps(second)
            else -> second.contains(first.anchor())
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks up an extractor constructor by reflection: type 2 gives the FLAC extractor's one-int
     * constructor, or null when the FLAC library reports it is unavailable, and every other type
     * gives the MIDI extractor's no-argument constructor. A missing class or method surfaces as
     * one of the declared exceptions, and a class that is not an Extractor makes asSubclass throw.
     */
    fun createExtractorConstructor(): Constructor<*>? {
        var constructor: Constructor<*>? = null
        when (this.type) {
            2 -> {
                // Comparing with TRUE means a null or false from isAvailable both count as not
                // loaded.
                val extensionLoaded: Boolean = java.lang.Boolean.TRUE == Class.forName(
                    "androidx.media3.decoder.flac.FlacLibrary"
                )
                    .getMethod("isAvailable").invoke(null as Any?)
                if (extensionLoaded) {
                    val extractedClazz = Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                    val constructorInt: Constructor<*> =
                        extractedClazz.getConstructor(Int::class.javaPrimitiveType)
                    constructor = constructorInt
                } else {
                    constructor = null
                }
            }
            else -> constructor = Class.forName(
                "androidx.media3.decoder.midi.MidiExtractor"
            ).asSubclass(Extractor::class.java).getConstructor()
        }
        return constructor
    }

    /**
     * Each call builds a new single-element array with a fresh extractor, primary for type 14 and
     * secondary for any other type.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (this.type) {
            14 -> arrayOf<Extractor>(PrimaryExtractor())
            else -> arrayOf<Extractor>(SecondaryExtractor())
        }
    }

    /**
     * Type 0 takes the alternatives from a SetRoutesResult, type 1 wraps a string in a
     * MessageWrapper, type 17 turns a parse-failure reason into a logged warning, and any other
     * type passes the input through as a list.
     */
    override fun invoke(input: Any?): Any? {
        return when (this.type) {
            0 -> (input as SetRoutesResult).alternatives
            1 -> {
                val message: String = input as String
                MessageWrapper(message)
            }
            17 -> {
                val reason: String = input as String
                Logger.warn("NavigationRoute", "Failed to parse a route. Reason: $reason")
                // Returning an empty list lets a failed parse read as no routes instead of an
                // error.
                emptyList<Any>()
            }
            else -> input as List<*>
        }
    }

    override fun execute(container: ComponentLookup): Any? {
        // Collects every LibraryVersion registered without a qualifier.
        val versions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
        var registrar = VersionRegistrar.instance
        // Lazily creates the shared registrar with double-checked locking.
        if (registrar == null) {
            synchronized(VersionRegistrar::class.java) {
                // Reading the instance again inside the lock stops two threads that both saw null
                // from each creating a registrar.
                registrar = VersionRegistrar.instance
                if (registrar == null) {
                    registrar = VersionRegistrar(0)
                    VersionRegistrar.instance = registrar
                }
            }
        }
        // Each call makes a new publisher, but all of them share the one registrar.
        return UserAgentPublisher(versions, registrar)
    }

    /**
     * Tile region progress updates are ignored.
     */
    override fun run(eventData: TileRegionLoadProgress) {
        // NOOP
    }

    override fun run(error: EventsServiceError?) {
        // A null error counts as success, so only failures are logged.
        if (error != null) {
            Logger.warn(
                "MapboxMetricsReporter",
                "Failed to send Turnstile event: $error"
            )
        }
    }

    /**
     * The task is not inspected; type 4 always yields 403 and every other type yields -1.
     */
    override fun then(task: Task<Any?>): Int {
        val failed = when (this.type) {
            4 -> 403
            else -> -1
        }
        return failed
    }

    /**
     * Returns an already completed task holding null, whatever the input, so a chained step can
     * continue without waiting.
     */
    override fun then(result: Any?): Task<Any?> {
        return if (this.type == 12) {
            Tasks.forResult(null)
        } else {
            Tasks.forResult(null)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        when (this.type) {
            // Type 15 stores the given flag in EventTracker.enabled, skipped when CrashShield has
            // EventTracker disabled, and a throwable from the store goes to CrashShield instead of
            // reaching the caller.
            15 -> {
                if (enabled) {
                    if (!CrashShield.isDisabled(EventTracker::class.java)) {
                        try {
                            EventTracker.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventTracker::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isDisabled(EventTracker::class.java)) {
                        try {
                            EventTracker.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventTracker::class.java, e)
                        }
                    }
                }
            }
            // Type 25 acts only when enabled: it installs the crash handler, then, when the
            // CrashShield feature is on, uploads the valid saved crash reports and switches
            // CrashShield on.
            25 -> {
                if (enabled) {
                    // Holding the lock makes the check and install one step, so concurrent enables
                    // install at most one handler.
                    synchronized(CrashHandler.lock) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            io.sentry.hints.i_2.t()
                        }
                        if (CrashHandler.instance != null) {
                            DebugLog.log("Y5.a", "Already enabled!")
                        } else {
                            // The previous default handler is passed into the new one before it
                            // replaces it as the default.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(Feature.CrashShield)) {
                        DebugLog.enabled = true
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !TourSections.isBlocked()) {
                            val reports = b_2.t()
                            // A null File or a null listing both become an empty array, so no
                            // requests are built.
                            val files = reports?.listFiles(LogEvent(3)) ?: arrayOf()
                            val validReports = mutableListOf<Any?>()

                            files.forEach { file ->
                                val report = ReportLoader.load(file)
                                if (report.isValid()) {
                                    val params = JSONObject()

                                    // A JSONException drops only this report; the others are still
                                    // collected.
                                    try {
                                        params.put("crash_shield", report.toString())
                                        val request = RequestFactory.newPostRequest(
                                            null,
                                            String.format(
                                                "%s/instruments",
                                                FacebookSdk.getApplicationId()
                                            ),
                                            params,
                                            RequestCallback(report, 3)
                                        )
                                        validReports.add(request)
                                    } catch (e: JSONException) {
                                        // Do nothing
                                    }
                                }
                            }
                            // Nothing is sent when no report passed isValid.
                            if (validReports.isNotEmpty()) {
                                val batch = PaymentViewModel(validReports)
                                TourSections.prepare(batch)
                                PaymentUiState(batch).executeOnExecutor(FacebookSdk.getExecutor())
                            }
                        }
                        // CrashShield is switched on whether or not any report was sent.
                        CrashShield.enabled = true
                    }
                    FeatureManager.isEnabled(Feature.ThreadCheck)
                }
            }
            // Type 26, when enabled and auto-logging of app events is on and uploads are not
            // blocked, gathers saved error reports, sorts them and sends them in one call.
            26 -> {
                if (enabled && FacebookSdk.getAutoLogAppEventsEnabled() && !TourSections.isBlocked()) {
                    val reports = b_2.t()
                    val files: Array<File> = if (reports == null) arrayOf() else reports.listFiles(LogEvent(4))
                    val jsonReports = files.map { file ->
                        ErrorReport().apply {
                            filename = file.name
                            val json = b_2.J(filename)
                            if (json != null) {
                                timestamp = json.optLong("timestamp", 0)
                                // When the JSON is read, timestamp falls back to 0 rather than
                                // null, so the missing-message check below is what drops such
                                // reports.
                                errorMessage = json.optString("error_message", null)
                            }
                        }
                    }.filter {
                        // A report is kept only when both its message and its timestamp are
                        // non-null.
                        it.errorMessage != null && it.timestamp != null
                    }.toMutableList()

                    // The sort runs before the cut to 1000, so which reports are sent depends on
                    // the comparator's order.
                    CollectionUtils.sortWith(jsonReports, Comparator2(19))

                    val reportsArray = JSONArray()
                    // At most 1000 reports are sent.
                    for (i in jsonReports.indices) {
                        // With 1500 reports, indices 0 to 999 go into the array and 500 are left
                        // out, while the callback still gets the whole sorted list.
                        if (i >= 1000) {
                            break
                        }
                        reportsArray.put(jsonReports[i])
                    }
                    b_2.K("error_reports", reportsArray, RequestCallback(jsonReports, 4))
                }
            }
            else -> {
                // Any other type starts the watchdog once when enabled; the lock serialises
                // concurrent calls.
                if (enabled) {
                    synchronized(WatchdogManager::class.java) {
                        if (!CrashShield.isDisabled(WatchdogManager::class.java)) {
                            try {
                                // getAndSet flips started before any work, so only the first call
                                // proceeds and a later failure is not retried.
                                if (!WatchdogManager.started.getAndSet(true)) {
                                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                        WatchdogManager.sendReports()
                                    }
                                    if (!CrashShield.isDisabled(WatchdogScheduler::class.java)) {
                                        try {
                                            // The check task runs at once and then every 500 ms
                                            // after each run ends.
                                            WatchdogScheduler.executor.scheduleWithFixedDelay(
                                                WatchdogScheduler.checkTask,
                                                0L,
                                                500L,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            // Scheduling failures go to CrashShield under the
                                            // scheduler's own class, apart from failures of the
                                            // manager.
                                            CrashShield.handleThrowable(WatchdogScheduler::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(WatchdogManager::class.java, e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the type to one transition listener callback: 20 start, 21 end, 22 cancel, 23 pause,
     * and any other value resume.
     */
    override fun parseObject(listener: TransitionListener, transition: Transition) {
        when (this.type) {
            20 -> listener.onStart(transition)
            21 -> listener.onEnd(transition)
            22 -> listener.onCancel(transition)
            23 -> listener.onPause(transition)
            else -> listener.onResume(transition)
        }
    }
}
