/*
 * Turns Android gesture detector callbacks, given in raw screen coordinates, into TouchEvent
 * objects and routes each one to a touch target. Callbacks call recordGesture, which stamps
 * position, time and orientation on the event. Scroll points (type 12) are held in pendingEvents
 * until a fling, another gesture or the next onDown closes them into one aggregated type 11 event.
 * Each finished event goes through dispatchEvent, which drops touches on occluded views and picks
 * a target, and then routeGesture, which stores it, feeds the shared rageState run of taps,
 * reports the touched view and labels it from buffered tap records. The FunctionAction, SdkCore
 * and AppComponent singletons are created lazily wherever they are first needed.
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import buffers.TapRecordBuffer
import app.lifecycle.OcclusionCallback
import app.db.AppComponent
import app.scope.ViewListenerRegistry
import core.SdkCore
import dispatch.TouchDispatcher
import errors.IteratorErrors
import inspect.ViewInspector
import platform.AppContextProvider
import app.payments.GestureReporter
import touch.OccludingViewInfo
import touch.TapRecord
import touch.TextChangeReporter
import touch.TouchEvent
import app.touch.ReportUploader
import util.ListUtils
import java.util.Collections
import java.util.Objects
import org.json.JSONArray

// Turns gesture detector callbacks into touch events and routes them to the
// screen they belong to, collecting scroll sequences and rage taps on the way.
class TouchGestureTracker(
    val touchDispatcher: TouchDispatcher,
    val gestureReporter: GestureReporter,
    val rageState: RageState,
) : ScaleGestureDetector.SimpleOnScaleGestureListener(),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    // Scroll points collected until the sequence is closed by another gesture
    var pendingEvents: ArrayList<TouchEvent> = ArrayList()

    /**
     * Reads at least three entries from AppConfig.gestureThresholds, so a shorter array throws
     * IndexOutOfBoundsException when the tracker is constructed.
     */
    init {
        val thresholds = AppConfig.gestureThresholds
        val first = thresholds[0]
        val second = thresholds[1]
        TypedValue.applyDimension(5, thresholds[2].toFloat(), AppContextProvider.appContext().resources.displayMetrics)
    }

    companion object {
        /**
         * Direction of the movement from (x1, y1) to (x2, y2) on screen:
         * 1 = up, 2 = down, 3 = left, 4 = right.
         */
        @JvmStatic
        fun getSwipeDirection(x1: Float, y1: Float, x2: Float, y2: Float): Int {
            // The y difference is taken as y1 - y2 because screen y grows downward, so deg is the
            // usual math angle in 0..360. Right (0,0)->(10,0): atan2(0,10)=0, +PI gives 180, +180
            // gives 360, %360 gives 0, so 4. Up (0,0)->(0,-10): atan2(10,0)=PI/2, giving 90, so 1.
            // Down (0,0)->(0,10) gives 270, so 2. Left (0,0)->(-10,0) gives 180, which falls to 3.
            val deg = ((Math.atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI) * 180.0 / Math.PI + 180.0) % 360.0
            return when {
                // Each range includes its lower edge only, so an exact 45 degrees counts as up,
                // 135 as left (through else), 225 as down and 315 as right.
                deg >= 45.0 && deg < 135.0  -> 1
                deg >= 0.0 && deg < 45.0    -> 4
                deg >= 315.0 && deg < 360.0 -> 4
                deg >= 225.0 && deg < 315.0 -> 2
                else                        -> 3
            }
        }
    }

    /**
     * Hands the collected run to the sink only when it reached rageState.threshold, but resets the
     * list and count in every case. routeGesture repeats the same steps inline when a tap breaks a
     * run.
     */
    fun flushRageGestures() {
        if (rageState.count >= rageState.threshold) {
            rageState.sink?.flush(rageState.rageGestures)
        }
        rageState.rageGestures = ArrayList()
        rageState.count = 0
    }

    /**
     * Builds a touch event for the given gesture type and raw screen position,
     * then either queues it as part of a scroll sequence or dispatches it.
     */
    fun recordGesture(type: Int, x: Float, y: Float) {
        // Any exception in building or routing the event is caught at the end, so a failing
        // gesture is printed and lost rather than passed to the detector's caller.
        try {
            val screenFilters = com.lormero.sdk.core.m.j().screenFilters
            // FunctionAction is created on first use from the core and AppComponent. Later calls
            // reuse the same instance, and its identity gives the current screen name.
            if (FunctionAction.instance == null) {
                val core = com.lormero.sdk.core.m.j()
                if (AppComponent.instance == null) {
                    AppComponent.instance = AppComponent()
                }
                val component = AppComponent.instance!!
                FunctionAction.instance = FunctionAction(core, component)
            }
            val functionAction = FunctionAction.instance!!
            // When the current screen is listed in the screen filters and marked blocked, the
            // gesture is dropped before any event is built or any pending scroll is closed.
            if (screenFilters.hasScreen(functionAction.getIdentity().value as String?)) {
                val currentFilters = com.lormero.sdk.core.m.j().screenFilters
                if (FunctionAction.instance == null) {
                    val core = com.lormero.sdk.core.m.j()
                    if (AppComponent.instance == null) {
                        AppComponent.instance = AppComponent()
                    }
                    val component = AppComponent.instance!!
                    FunctionAction.instance = FunctionAction(core, component)
                }
                val currentAction = FunctionAction.instance!!
                val screen = currentFilters.findScreen(currentAction.getIdentity().value as String?)
                if (screen != null && screen.isBlocked()) return
            }

            val activityName = AppContextProvider.elapsedTime(TimeBase.SESSION)
            // toInt truncates toward zero, so a raw x of 10.9 becomes 10. The same pair is passed
            // twice, which makes the event's target start equal to its own position.
            val intX = x.toInt()
            val intY = y.toInt()
            val currentTimeMillis = System.currentTimeMillis()
            val touchEvent = TouchEvent(type, activityName, intX, intY, intX, intY, currentTimeMillis)

            val orientationState = com.lormero.sdk.core.m.j().orientationState
            val offset = orientationState.offset
            touchEvent.x = touchEvent.x
            // The orientation offset is subtracted from y on the event and on each child event.
            // dispatchEvent adds it back when it moves an event to an earlier target.
            touchEvent.y -= offset
            for (child in touchEvent.events) {
                child.x = child.x
                child.y -= offset
            }

            val activity = AppContextProvider.currentActivity() as Activity
            if (activity.window != null) {
                activity.window.decorView.getLocationOnScreen(IntArray(2))
            }

            val rotation = (AppContextProvider.appContext().getSystemService("window") as WindowManager).defaultDisplay.rotation
            val context: Context = AppContextProvider.appContext()
            val windowManager = context.getSystemService("window") as WindowManager
            val configuration: Configuration = context.resources.configuration
            val displayRotation = windowManager.defaultDisplay.rotation
            // Yields 2 when the rotation value (0 or 2) disagrees with configuration orientation
            // 2, or when rotation 1 or 3 meets configuration orientation 1. Every other
            // combination yields 1. For example, rotation 1 with configuration 1 gives 2.
            val naturalOrientation =
                if ((displayRotation != 0 && displayRotation != 2 || configuration.orientation != 2)
                    && (displayRotation != 1 && displayRotation != 3 || configuration.orientation != 1)) 1 else 2
            // Translates the display rotation into the event's orientation using the table chosen
            // above. With naturalOrientation 2 and rotation 1 the result is 3, and with
            // naturalOrientation 1 and rotation 0 it is 1. A rotation outside 0..3 gives -1.
            touchEvent.orientation = when (naturalOrientation) {
                1 -> when (rotation) {
                    0 -> 1
                    1 -> 0
                    2 -> 3
                    3 -> 2
                    else -> -1
                }
                2 -> when (rotation) {
                    0 -> 0
                    1 -> 3
                    2 -> 2
                    3 -> 1
                    else -> -1
                }
                else -> -1
            }

            // Scroll points are only queued here. They reach dispatchEvent later, as part of an
            // aggregated type 11 event.
            if (touchEvent.touchType == 12) {
                pendingEvents.add(touchEvent)
            } else {
                var consumed = true
                val currentType = touchEvent.touchType
                // Applies only when scroll points are pending and the new event is a fling type (2
                // to 5, as produced by onFling). A fling with nothing pending takes the else
                // branch and is dispatched on its own.
                if (!pendingEvents.isEmpty()
                    && (currentType == 2 || currentType == 3 || currentType == 4 || currentType == 5)
                ) {
                    // A fling closes the scroll sequence: report the sequence,
                    // then the fling from the sequence's start point.
                    val first = pendingEvents[0].copy().apply {
                        events = pendingEvents
                        updateDirect()
                        touchType = 11
                    }
                    dispatchEvent(first)

                    // The fling is reported at the last scroll point, with its target set to the
                    // sequence's first point. consumed stays true, so the original fling event
                    // itself is not dispatched.
                    val last = pendingEvents[pendingEvents.size - 1].copy().apply {
                        touchType = touchEvent.touchType
                        targetX = first.x
                        targetY = first.y
                    }
                    dispatchEvent(last)
                    // Replaced with a new list, not cleared, because the aggregated event
                    // dispatched above keeps a reference to the old list as its events.
                    pendingEvents = ArrayList()
                } else {
                    if (!pendingEvents.isEmpty()) {
                        // Any other gesture closes the pending scroll sequence
                        val startEvent = pendingEvents[0].copy()
                        val endEvent   = pendingEvents[pendingEvents.size - 1].copy()

                        try {
                            // Direction codes map to the same type numbers onFling uses: down to
                            // 3, up to 2, right to 5 and left to 4.
                            val direction = getSwipeDirection(
                                startEvent.x.toFloat(), startEvent.y.toFloat(),
                                endEvent.x.toFloat(),   endEvent.y.toFloat()
                            )
                            if (direction == 2) {
                                startEvent.touchType = 3
                            } else if (direction == 1) {
                                startEvent.touchType = 2
                            } else if (direction == 4) {
                                startEvent.touchType = 5
                            } else if (direction == 3) {
                                startEvent.touchType = 4
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The whole pending list becomes the children of a type 11 event built
                        // from the first point. updateDirect is called after events is assigned so
                        // that it sees the children.
                        val longTap = pendingEvents[0].copy().apply {
                            touchType = 11
                            events = pendingEvents
                            updateDirect()
                        }
                        dispatchEvent(longTap)
                        pendingEvents = ArrayList()
                    }
                    // Reached for every non-fling event, and for a fling with no pending scroll,
                    // so the new event is dispatched after any closed sequence.
                    consumed = false
                }
                if (!consumed) dispatchEvent(touchEvent)
            }
        } catch (e: Exception) {
            // The tag logger is only looked up here. The stack trace is printed and the exception
            // is not rethrown.
            AppLogger.forTag("M1")
            e.printStackTrace()
        }
    }

    /**
     * Tags the event with the current screen, drops it when it lands on an
     * occluded view of that screen and hands it to the matching touch target.
     */
    fun dispatchEvent(event: TouchEvent) {
        if (FunctionAction.instance == null) {
            if (SdkCore.instance == null) {
                SdkCore.instance = SdkCore()
            }
            val core = SdkCore.instance!!
            if (AppComponent.instance == null) {
                AppComponent.instance = AppComponent()
            }
            val component = AppComponent.instance!!
            FunctionAction.instance = FunctionAction(core, component)
        }
        // Events pass this gate when the settings value is zero or more, when
        // AppConfig.restrictEvents is off, or when the event has type 10. Otherwise the event is
        // silently dropped.
        val threshold = FunctionAction.instance!!.getSettings().database
        var x = 0.0f

        if (threshold >= 0.0f
            || !AppConfig.restrictEvents
            || event.touchType == 10) {

            if (FunctionAction.instance == null) {
                if (SdkCore.instance == null) {
                    SdkCore.instance = SdkCore()
                }
                val core = SdkCore.instance!!
                if (AppComponent.instance == null) {
                    AppComponent.instance = AppComponent()
                }
                val component = AppComponent.instance!!
                FunctionAction.instance = FunctionAction(core, component)
            }
            // The current screen name is stamped on the event. The occlusion check below and the
            // tap-record labeling both rely on it.
            event.clickerName = FunctionAction.instance!!.getIdentity().value as String?

            if (event.touchType != 10) {
                val targetX = event.targetX
                val targetY = event.targetY
                if (SdkCore.instance == null) {
                    SdkCore.instance = SdkCore()
                }
                val core = SdkCore.instance!!
                // Tracked views whose weak reference has been cleared, or that are disabled, are
                // skipped. Only a live, enabled view can suppress a touch.
                for (trackedView in core.orientationState.occludedViews) {
                    if (trackedView.view.get() != null && trackedView.enabled) {
                        val view = trackedView.view.get() as View
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        var inside = false
                        val left = location[0]
                        val top = location[1]
                        val right = view.width + left
                        val bottom = view.height + top
                        // The bounds include their edges. A 100x50 view at (10,20) covers x
                        // 10..110 and y 20..70, so a target at (110,70) counts as inside.
                        if (targetX >= left && targetX <= right && targetY >= top && targetY <= bottom) {
                            inside = true
                        }
                        // The touch is dropped only when it falls inside a view registered for the
                        // same screen. Objects.equals also treats two null screen names as the
                        // same screen.
                        if (Objects.equals(event.clickerName, trackedView.screenName) && inside) {
                            return
                        }
                    }
                }
            }

            if (FunctionAction.instance == null) {
                if (SdkCore.instance == null) {
                    SdkCore.instance = SdkCore()
                }
                val core = SdkCore.instance!!
                if (AppComponent.instance == null) {
                    AppComponent.instance = AppComponent()
                }
                val component = AppComponent.instance!!
                FunctionAction.instance = FunctionAction(core, component)
            }
            val targets = FunctionAction.instance!!.getSettings().fingerprint as ArrayList<TouchTarget>
            val primaryTarget = com.mapbox.maps.a_2.i(1, targets) as TouchTarget

            // The distance is measured between the event's transactionId and the button id of the
            // target returned by a_2.i, the same number space the rage check uses for time gaps.
            val distance = event.transactionId - primaryTarget.buttonId
            if (SdkCore.instance == null) {
                SdkCore.instance = SdkCore()
            }
            val dispatchSettings = SdkCore.instance!!

            // A gap under 1, including any negative gap, sends the event to the target before the
            // primary one in the list. Type 10 events always go to the primary target.
            if (distance < 1.0f && event.touchType != 10) {
                // Too close to the start of the latest target: attribute it to the previous one
                val nextTarget = targets.indexOf(primaryTarget) - 1
                if (nextTarget >= 0) {
                    // event.transactionId - distance equals primaryTarget.buttonId. With
                    // transactionId 10.5 and buttonId 10, the distance is 0.5 and the event is
                    // re-stamped 10. A negative result is replaced by 0.
                    val shifted = event.transactionId - distance
                    event.transactionId = if (!(shifted < 0.0f)) shifted else x

                    val eventX = event.x
                    val orientationState = dispatchSettings.orientationState
                    event.x = eventX
                    val eventY = event.y
                    // Adds back the orientation offset that recordGesture subtracted, so an event
                    // moved to an earlier target carries its original y.
                    event.y = orientationState.offset + eventY
                    if (FunctionAction.instance == null) {
                        if (SdkCore.instance == null) {
                            SdkCore.instance = SdkCore()
                        }
                        val core = SdkCore.instance!!
                        if (AppComponent.instance == null) {
                            AppComponent.instance = AppComponent()
                        }
                        val component = AppComponent.instance!!
                        FunctionAction.instance = FunctionAction(core, component)
                    }
                    val allTargets = FunctionAction.instance!!.getSettings().fingerprint as ArrayList<TouchTarget>
                    routeGesture(event, allTargets[nextTarget] as TouchTarget)
                }
            } else {
                routeGesture(event, primaryTarget)
            }
        }
    }

    fun routeGesture(event: TouchEvent, target: TouchTarget) {
        if (SdkCore.instance == null) {
            SdkCore.instance = SdkCore()
        }
        val settings = SdkCore.instance!!
        // Both the membership check and the lookup use the target's screen id. The event is
        // withheld only when the screen is listed and the found entry reports itself blocked.
        val screenId = target.screenId
        val isBlocked = settings.screenFilters.hasScreen(screenId)

        if (SdkCore.instance == null) {
            SdkCore.instance = SdkCore()
        }
        val filterSettings = SdkCore.instance!!
        val screenName = target.screenId
        val screen = filterSettings.screenFilters.findScreen(screenName)

        if (!isBlocked || screen == null || !screen.isBlocked()) {
            target.fingerprint.add(event)
        }

        // Only single taps (0) and double taps (1) take part in rage detection. Scrolls, flings
        // and long presses leave rageState unchanged.
        if (event.touchType == 0
            || event.touchType == 1) {

            // The first tap of a run is stored without any comparison.
            if (rageState.rageGestures.isEmpty()) {
                rageState.addGesture(event)
            } else {
                val lastRage  = rageState.rageGestures[rageState.rageGestures.size - 1]
                val dx        = event.x - lastRage.x
                val dy        = event.y - lastRage.y
                // Uses the straight-line distance to the last tap in the run. The time gap comes
                // from the difference of the transactionId values.
                val distance  = Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                val timeDelta = event.transactionId - lastRage.transactionId

                // Rage-click heuristic: same type, small spatial move, short time gap
                val isRage = (
                        lastRage.touchType == 0
                                && distance <= rageState.radiusLimit
                                && timeDelta <= rageState.distanceLimit
                        ) || (
                        lastRage.touchType == 1
                                && distance <= rageState.radiusLimit * 2
                                && timeDelta <= rageState.distanceLimit * 2
                        )

                // Double taps get twice the radius and time limits. With radiusLimit 20, a new tap
                // 14 px from a previous single tap continues the run, provided the time gap is
                // within distanceLimit.
                if (isRage) {
                    rageState.addGesture(event)
                } else {
                    // A tap that breaks the run flushes it only if it reached the threshold. The
                    // breaking tap then starts a new run of its own.
                    if (rageState.count >= rageState.threshold) {
                        rageState.sink?.flush(rageState.rageGestures)
                    }

                    rageState.rageGestures = ArrayList()
                    rageState.count = 0
                    rageState.addGesture(event)
                }
            }
        }

        // Resolve the view under the touch and pass its details to the callback
        val trackedViews = ReportUploader.occludingInfos
        if (!isBlocked || screen == null || !screen.isBlocked()) {
            // The callback carries this tracker, the event, the target and 15.
            // ViewListenerRegistry later invokes it with the view details, or with null.
            val occlusionCallback = OcclusionCallback(this, event, target, 15)
            if (!trackedViews.isEmpty()) {
                var reporter: TextChangeReporter? = null
                // Picks the first tracked info that reports itself occluding. If none does, it
                // uses the first element of the list.
                val overlay = trackedViews.iterator().let { iter ->
                    var found: OccludingViewInfo? = null
                    while (iter.hasNext()) {
                        val candidate = iter.next() as OccludingViewInfo
                        if (candidate.isOccluding()) { found = candidate; break }
                    }
                    found
                } ?: (ListUtils.firstOrNull(trackedViews) as OccludingViewInfo?)

                if (overlay != null) {
                    val targetView = overlay.view.get() as View?
                    val isFacebookOverlay = targetView is ViewGroup
                            && targetView.childCount > 0
                            && targetView.getChildAt(0).javaClass.name
                        .contains("com.facebook.react.views.traceupdateoverlay.TraceUpdateOverlay")

                    // When the first child is a React Native trace overlay, the second tracked
                    // view is used instead. With a single entry, the overlay itself is kept.
                    val resolvedOverlay: OccludingViewInfo? =
                        if (isFacebookOverlay && trackedViews.size > 1) trackedViews[1] as OccludingViewInfo? else overlay

                    if (SdkCore.instance == null) {
                        SdkCore.instance = SdkCore()
                    }
                    val viewSettings = SdkCore.instance!!
                    if (SdkCore.instance == null) {
                        SdkCore.instance = SdkCore()
                    }
                    val composeSettings = SdkCore.instance!!
                    val composeOcclusion = composeSettings.composeOcclusion()
                    val activity = AppContextProvider.currentActivity() as Activity
                    if (FunctionAction.instance == null) {
                        if (SdkCore.instance == null) {
                            SdkCore.instance = SdkCore()
                        }
                        val core = SdkCore.instance!!
                        if (AppComponent.instance == null) {
                            AppComponent.instance = AppComponent()
                        }
                        val component = AppComponent.instance!!
                        FunctionAction.instance = FunctionAction(core, component)
                    }
                    val eventQueue = FunctionAction.instance!!.getSession().eventQueue
                    // Hands the current activity, the session's event queue and the configured
                    // timeout to the gesture reporter before the view details are built.
                    gestureReporter.report(activity, eventQueue, AppConfig.timeoutSeconds)
                    AppContextProvider.elapsedTime(TimeBase.SESSION)

                    val occludedViews = viewSettings.orientationState.occludedViews
                    val allScreens: Iterable<*> = Collections.unmodifiableList(composeOcclusion.occludeComposableList)
                    val setListener = ViewListenerRegistry(occlusionCallback, 1)

                    if (AppComponent.instance == null) {
                        AppComponent.instance = AppComponent()
                    }
                    val appComponent = AppComponent.instance!!
                    // When AppComponent provides an occlusion helper, it receives the current
                    // occluded-view list before the isOccluded check below.
                    val occlusionHelper = appComponent.occlusionHelper()
                    if (occlusionHelper != null) {
                        occlusionHelper.occludedViews = occludedViews
                    }

                    if (resolvedOverlay != null && resolvedOverlay.view.get() != null) {
                        val composableViews = ArrayList<Any?>()
                        val screenIterator = allScreens.iterator()
                        if (screenIterator.hasNext()) {
                            throw IteratorErrors.unexpectedElement(screenIterator)
                        }
                        val composableIterator = composableViews.iterator()
                        if (composableIterator.hasNext()) {
                            throw IteratorErrors.unexpectedElement(composableIterator)
                        }

                        // A null result means no helper or no live view. The next line treats both
                        // cases as hidden.
                        val overlayView = resolvedOverlay.view.get() as View?
                        val hasFilterResult: Boolean?
                        if (overlayView != null) {
                            if (AppComponent.instance == null) {
                                AppComponent.instance = AppComponent()
                            }
                            val component = AppComponent.instance!!
                            val helper = component.occlusionHelper()
                            hasFilterResult = if (helper != null) helper.isOccluded(overlayView) else null
                        } else {
                            hasFilterResult = null
                        }
                        // When the occlusion helper is missing, the view is treated as hidden.
                        val isHidden: Boolean = hasFilterResult ?: true

                        // A cleared view makes the assertion throw inside the try. The catch
                        // prints it and reporter stays null, so the listener is still invoked,
                        // with null.
                        val touchedView = resolvedOverlay.view.get() as View?
                        try {
                            touchedView!!
                            val viewClassName     = touchedView.javaClass.name
                            val hierarchy: JSONArray = ViewInspector.classHierarchy(touchedView.javaClass)
                            val viewId            = touchedView.id
                            var resourceName      = ""
                            // Views without a resolvable resource id keep an empty resource name
                            // instead of failing the report.
                            try { resourceName = touchedView.resources.getResourceName(touchedView.id) }
                            catch (_: Exception) {}

                            // Hidden views are reported without their resource name or class name.
                            // Their bounds, parent id and class hierarchy are still included.
                            val screenLabel = if (isHidden) "" else resourceName
                            val bounds: Rect = resolvedOverlay.rect
                            val parentId: Int? = resolvedOverlay.parentId
                            val className  = if (isHidden) "" else viewClassName

                            val info = TextChangeReporter(
                                viewId,
                                screenLabel,
                                bounds,
                                parentId,
                                className,
                                resolvedOverlay,
                                hierarchy
                            )

                            // Only visible views get the tracked name, the index and the
                            // inspector's extra details. A hidden view is marked with index -1.
                            if (!isHidden) {
                                val viewName = resolvedOverlay.viewName
                                info.setLabel(viewName)
                                info.viewIndex = resolvedOverlay.viewIndex
                                ViewInspector.fillDetails(touchedView, info)
                            } else {
                                info.viewIndex = -1
                            }

                            info.source = "onTouchEvent"
                            reporter = info
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The listener receives the built details, or null if building them threw.
                        setListener.invoke(reporter)
                    } else {
                        // Reached when the resolved info is null or its view has been
                        // garbage-collected. The listener is then told no view was found.
                        setListener.invoke(null)
                    }
                }
            }
        }

        // Label the event's view with the tap records buffered at the same position
        if (FunctionAction.instance == null) {
            if (SdkCore.instance == null) {
                SdkCore.instance = SdkCore()
            }
            val core = SdkCore.instance!!
            if (AppComponent.instance == null) {
                AppComponent.instance = AppComponent()
            }
            val component = AppComponent.instance!!
            FunctionAction.instance = FunctionAction(core, component)
        }
        val probe = FunctionAction.instance!!
        // The tap records come from AppComponent's holder. The non-null assertions there mean
        // routeGesture throws if the holder is absent.
        val holder = (probe.component as AppComponent).tapRecordHolder()!!
        val buffer = holder.buffer as TapRecordBuffer
        val rawList = buffer.records
        val flushed = ArrayList<TapRecord>()
        for (record in rawList) {
            // A record applies only at exactly the event's final coordinates, after any offset was
            // added back in dispatchEvent. Every matching record overwrites the label, so the last
            // match wins.
            if (event.x == record.x && event.y == record.y) {
                val viewInfo = event.viewInfo!!
                viewInfo.setLabel(record.thickness)
                flushed.add(record)
            }
        }
        // Matches are removed after the loop because removing from buffer.records while iterating
        // it would throw ConcurrentModificationException.
        buffer.records.removeAll(flushed)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // A new touch-down closes any scroll sequence still pending from the previous gesture, for
        // example a scroll that ended without a fling.
        if (e != null && !pendingEvents.isEmpty()) {
            val aggregated = pendingEvents[0].copy().apply {
                touchType = 11
                events     = pendingEvents
                updateDirect()
            }
            dispatchEvent(aggregated)
            pendingEvents = ArrayList()
        }

        // When sending is enabled, each touch-down builds a ReportUploader from the helper store
        // and disconnects it.
        if (AppConfig.sendEnabled == true) {
            val uploadEnabled = ReportUploader.enabled
            val context = androidx.appcompat.widget.D1_2.i
            if (AppComponent.instance == null) {
                AppComponent.instance = AppComponent()
            }
            val component = AppComponent.instance!!
            val appData = component.getHelperStore()
            ReportUploader(context, appData).disconnect()
        }
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            // Direction comes from the first and last raw screen positions. The gesture is
            // recorded at the end point with the matching fling type.
            when (getSwipeDirection(e1.rawX, e1.rawY, e2.rawX, e2.rawY)) {
                // A vertical fling needs a y velocity above 1 px/s, and a horizontal one an x
                // velocity above 1 px/s. A slower fling is ignored, so pending scroll points stay
                // queued.
                2 -> if (Math.abs(velocityY) > 1.0f) recordGesture(3, e2.rawX, e2.rawY)
                1 -> if (Math.abs(velocityY) > 1.0f) recordGesture(2, e2.rawX, e2.rawY)
                4 -> if (Math.abs(velocityX) > 1.0f) recordGesture(5, e2.rawX, e2.rawY)
                3 -> if (Math.abs(velocityX) > 1.0f) recordGesture(4, e2.rawX, e2.rawY)
            }
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        // Long presses are recorded as type 6 at the raw position. Like any non-fling gesture,
        // they close a pending scroll sequence.
        e?.let { recordGesture(6, it.rawX, it.rawY) }
    }

    /**
     * Taps are not recorded here. Single taps are recorded in onSingleTapConfirmed instead, so the
     * first tap of a double tap is not counted on its own.
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean = false

    /**
     * Scroll points are collected; the start point is added only when no
     * sequence is pending yet.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null && e2 != null) {
            if (pendingEvents.isEmpty()) recordGesture(12, e1.rawX, e1.rawY)
            // Each scroll callback appends the current point. A long scroll therefore becomes many
            // type 12 points inside one aggregated event.
            recordGesture(12, e2.rawX, e2.rawY)
        }
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        // The detector confirms a single tap only once no second tap follows. Confirmed taps are
        // recorded as type 0 and feed rage detection.
        e?.let { recordGesture(0, it.rawX, it.rawY) }
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Double taps are recorded as type 1, and the rage check gives them doubled radius and
        // time limits.
        recordGesture(1, e.rawX, e.rawY)
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

    /**
     * Returns false, so the scale detector keeps measuring from the last accepted event and no
     * scale gesture is recorded.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean = false
}
