/*
 * Turns one untyped source plus an integer kind into a parameterless function. invoke casts source
 * to the type that kind expects and returns a value read, built or triggered from it. Kinds 0 to
 * 28 each have their own branch, and any other kind treats source as a SyncBatch. A source of the
 * wrong type for its kind fails with a ClassCastException at the cast. The branches that only
 * cause side effects return Unit, so invoke always yields a value.
 */
package app.checkout2

import payments.ConfigHolder
import payments.StripeClient
import app.ui.ViewModelFactory
import app.sqlstore.StatementPool
import app.checkout3.CheckoutViewModel
import app.callbacks2.FailureResult
import app.ui.callbacks.ActivityViewModel
import app.ui.callbacks.WebRequestState
import app.ui.callbacks.PageEvent
import app.database.DatabaseOpenHelper
import app.database.DatabaseReference
import app.database.HelperConfig
import app.route.response.CacheableItem
import app.download.DownloadSettings
import app.feedback.LocationProvider2
import app.util.AnalyticsTracker
import filtersheet.FilterBottomSheet
import app.filtersheet.SheetCallback
import app.integrations.ItemComposables
import app.navigator.mapping.RoadObjectBase
import app.navigator.mapping.EHorizonGraphPath
import app.navigator.mapping.EHorizonGraphPosition
import app.navigator.mapping.RoadObjectSwitchMaps
import app.navigator.location.GantryObjectLocation
import app.navigator.location.OpenLRLineObjectLocation
import app.navigator.location.OpenLRPointObjectLocation
import app.navigator.location.PointObjectLocation
import app.navigator.location.PolygonObjectLocation
import app.navigator.location.PolylineObjectLocation
import app.navigator.location.ShapeObjectLocation
import app.navigator.location.SubgraphEdgeModel
import app.navigator.location.SubgraphObjectLocation
import app.scope.KoinScopeRegistry
import app.providers.ValueProvider
import app.keys.KeyProvider
import app.types.ParcelableMetadata
import app.painter.PainterCallback
import app.reflecttypes.SupertypeSnapshot
import app.textutil.TextMatcher
import app.transfer.TransferJob
import app.transfer.TransferTask
import app.sync.SyncBatch

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.google.accompanist.drawablepainter.DrawablePainter
import com.mapbox.navigation.route.internal.RouterWrapper
import com.stripe.android.view.CardNumberEditText
import com.nordator.app.core.NordaTorApplication

import java.io.File

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.time.AbstractLongTimeSource

import kotlinx.coroutines.flow.StateFlow

/**
 * Every branch casts source to a non-nullable type, so a null source throws whatever the kind. The
 * two constructor values never change, so one instance always runs the same branch.
 */
class CallbackAdapter(val source: Any?, val kind: Int) : () -> Any? {
    override fun invoke() = when (kind) {
        0 -> source as CallbackResult
        1 -> SupertypeSnapshot((source as AbstractTypeConstructor).f())
        2 -> StarProjectionImplKt.a((source as StarProjectionImpl).a)
        // Builds an error type of kind CANNOT_COMPUTE_ERASED_BOUND, using the eraser's toString
        // text as the detail.
        3 -> ErrorUtils.c(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, (source as TypeParameterUpperBoundEraser).toString())
        4 -> (source as StatementPool).obtain()
        5 -> {
            (source as CheckoutViewModel).state.set(false)
            Unit
        }
        // Calls b only when it is present, so a missing supplier or a null result gives null. A
        // non-null result that is not a List throws at the cast.
        6 -> (source as NewCapturedTypeConstructor).b?.invoke() as List<*>?
        7 -> PainterCallback(source as DrawablePainter, 0)
        // Reads the flow's current value directly, without suspending or collecting.
        8 -> (source as StateFlow<*>).value
// Resolves ItemComposables from the root scope of the application's Koin instance, with no
// qualifier and no parameters.
9 -> ((source as NordaTorApplication).getKoin().koinLazy as KoinScopeRegistry).rootScope.get(null, ItemComposables::class, null)
        10 -> ((source as ValueProvider<*>).get() as ConfigHolder).publishableKey
        // ViewModelProvider returns the ActivityViewModel already stored for this activity and
        // creates it through the factory only on the first request. Repeated calls therefore share
        // one instance for the activity's lifetime.
        11 -> ViewModelProvider((source as FragmentActivity), ViewModelFactory((source as FragmentActivity).getApplication(), 1)).get(ActivityViewModel::class.java)
        12 -> (source as CardNumberEditText).F
        13 -> {
            (source as PageEvent).handled = true
            Unit
        }
        14 -> {
            val headers = buildMap {
// The Referer entry is added only when the config has a referer, so a null referer leaves the map
// empty.
if ((source as WebRequestState).config.referer != null) { put("Referer", (source as WebRequestState).config.referer!!) }
}
            val failureResult = FailureResult(18)
            StripeClient.value
            // Combines the headers obtained from FailureResult with the optional Referer entry.
            failureResult.headers(null) + headers
        }
15 -> (source as RouterWrapper).threadController.a()
        16 -> {
            val config = source as HelperConfig
            val helper: SQLiteOpenHelper
            // The no-backup directory is used only when a name exists; a null name goes to the
            // helper unchanged. For example, the name app.db with the flag set becomes the
            // absolute path of app.db inside noBackupFilesDir.
            if (config.name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = config.context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, config.name).absolutePath
                helper = DatabaseOpenHelper(config.context, absolutePath, DatabaseReference(), config.callback, config.allowRecovery)
            } else {
                helper = DatabaseOpenHelper(config.context, config.name, DatabaseReference(), config.callback, config.allowRecovery)
            }
            // Write-ahead logging is set from the config after the helper is built, on both paths.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }

17 -> {
            val item = source as CacheableItem
            // Comparing with true makes a null answer count as false.
            val waypointsPerRoute = item.routeOptions.waypointsPerRoute() == true
            val response = item.response
            // With per-route waypoints, the route's own list is preferred and the response's list
            // is used when it is null. Otherwise only the response's list is returned.
            if (waypointsPerRoute) item.route.waypoints() ?: response.waypoints() else response.waypoints()
        }
18 -> source as ParcelableMetadata
        // The cast throws if the system returns no location service.
        19 -> (source as LocationProvider2).context.getSystemService("location") as LocationManager
        // requireActivity throws IllegalStateException when the sheet is not attached to an
        // activity.
        20 -> (source as FilterBottomSheet).requireActivity()
        21 -> (source as Array<*>).iterator()
        22 -> (source as List<*>).iterator()
        23 -> {
            val task = source as TransferTask
            val settings = task.settings
            // Throws NullPointerException when the task has no owner, before anything is copied.
            // The settings and a fresh DownloadSettings are then passed to y, and the fresh
            // instance is returned.
            task.owner!!
            val copy = DownloadSettings()
            io.sentry.config.a_2.y(settings, copy)
            copy
        }
        24 -> {
            val job = source as TransferJob
            val settings = job.settings
            // Same steps as kind 23, applied to a TransferJob.
            job.owner!!
            val copy = DownloadSettings()
            io.sentry.config.a_2.y(settings, copy)
            copy
        }
        25 -> (source as AbstractLongTimeSource).read()

        // The location flags are tested in this order, and the first true flag decides the result
        // type. A location that matches none of them throws IllegalArgumentException.
        26 -> (source as RoadObjectBase).nativeRoadObject.location.let { location ->
            if (location.isMatchedGantryLocation) {
                GantryObjectLocation(
                    AnalyticsTracker.toPositionModels(location.matchedGantryLocation.positions),
                    location.matchedGantryLocation.shape
                )
            } else if (location.isMatchedPointLocation) {
                // A single converted position model supplies both the position and its point.
                AnalyticsTracker.toPositionModel(location.matchedPointLocation.position).let {
                    PointObjectLocation(
                        it,
                        it.point
                    )
                }
            } else if (location.isMatchedPolygonLocation) {
                PolygonObjectLocation(
                    AnalyticsTracker.toPositionModels(location.matchedPolygonLocation.entries),
                    AnalyticsTracker.toPositionModels(location.matchedPolygonLocation.exits),
                    location.matchedPolygonLocation.shape
                )
            } else if (location.isMatchedPolylineLocation) {
                // Polyline and OpenLR line paths are copied field by field into EHorizonGraphPath.
                PolylineObjectLocation(
                    location.matchedPolylineLocation.path.let { path ->
                        EHorizonGraphPath(path.edges, path.percentAlongBegin, path.percentAlongEnd, path.length)
                    },
                    location.matchedPolylineLocation.shape
                )
            } else if (location.isOpenLRLineLocation) {
                OpenLRLineObjectLocation(
                    location.openLRLineLocation.path.let { path ->
                        EHorizonGraphPath(path.edges, path.percentAlongBegin, path.percentAlongEnd, path.length)
                    },
                    location.openLRLineLocation.shape
                )
            } else if (location.isOpenLRPointAlongLineLocation) {
                OpenLRPointObjectLocation(
                    location.openLRPointAlongLineLocation.position.let { position ->
                        EHorizonGraphPosition(position.edgeId, position.percentAlong)
                    },
                    location.openLRPointAlongLineLocation.coordinate,
                    // enum values are translated through the generated switch tables
                    when (RoadObjectSwitchMaps.`$SwitchMap$com$mapbox$navigator$match$openlr$SideOfRoad`[location.openLRPointAlongLineLocation.sideOfRoad.ordinal]) {
                        1 -> 3
                        2 -> 2
                        3 -> 1
                        4 -> 0
                        else -> throw NoWhenBranchMatchedException()
                    },
                    when (RoadObjectSwitchMaps.`$SwitchMap$com$mapbox$navigator$match$openlr$Orientation`[location.openLRPointAlongLineLocation.orientation.ordinal]) {
                        1 -> 3
                        2 -> 0
                        3 -> 1
                        4 -> 2
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            } else if (location.isRouteAlertLocation) {
                ShapeObjectLocation(
                    6,
                    location.routeAlertLocation.shape
                )
            } else if (location.isMatchedSubgraphLocation) {
                SubgraphObjectLocation(
                    AnalyticsTracker.toPositionModels(location.matchedSubgraphLocation.enters),
                    AnalyticsTracker.toPositionModels(location.matchedSubgraphLocation.exits),
                    location.matchedSubgraphLocation.edges.mapValues { entry ->
                        entry.value.let {
                            SubgraphEdgeModel(
                                it.id,
                                it.innerEdgeIds,
                                it.outerEdgeIds,
                                it.shape,
                                it.length
                            )
                        }
                    },
                    location.matchedSubgraphLocation.shape
                )
            } else {
                throw IllegalArgumentException("Unsupported object location type.")
            }
        }
        
        // Returns the result of TextMatcher.matches given the publishable key, the pk_live text
        // and false.
        27 -> ((source as KeyProvider).get() as ConfigHolder).let { TextMatcher.matches(it.publishableKey, "pk_live", false) }
        28 -> {
            (source as SheetCallback).invoke()
            Unit
        }
        else -> {
            // Flushes only when the batch is neither finished nor cancelled, the network is
            // connected and more than 500 ms have elapsed. At exactly 500 nothing happens, while
            // 501 flushes. The checks short-circuit, so the network check runs only for live
            // batches.
            if (!(source as SyncBatch).finished && !(source as SyncBatch).cancelled && AnalyticsTracker.isNetworkConnected((source as SyncBatch).environment.context as Context) && (source as SyncBatch).elapsedMs > 500L) (source as SyncBatch).flush()
            Unit
        }
    }
}
