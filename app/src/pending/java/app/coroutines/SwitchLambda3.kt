/*
 * Implements a single-argument function whose behaviour is picked by the integer `kind`, with
 * `captured` holding the one object that branch works on. Each branch casts both `p1` and
 * `captured` to the types it expects, so a `kind` paired with the wrong captured object or
 * argument fails with a ClassCastException. The branches cover several jobs: paging load-state
 * notification, address-form field setup, coroutine resumption, reflection class deserialization,
 * navigation telemetry events, calendar day marking and route graph registration. Branches run
 * only for their side effects and return Unit, except those that build and return a value, such as
 * starters, field lists, descriptors or form entries. The class keeps no mutable state of its own.
 */
package app.coroutines

import android.location.Location
import android.text.TextUtils

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadStateAdapter

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.common.TelemetrySystemUtils
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.core.telemetry.events.FreeDriveEventType
import com.mapbox.navigation.core.telemetry.events.MetricsRouteProgress
import com.mapbox.navigation.core.telemetry.events.NavigationFreeDriveEvent
import com.mapbox.navigation.core.telemetry.events.NavigationRerouteEvent
import com.mapbox.navigation.core.telemetry.events.NavigationStepData
import com.mapbox.navigation.core.telemetry.events.PhoneState
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.nordator.app.presentation.screens.checkout.data.StoreDay
import com.nordator.app.presentation.store.CustomLoadStateAdapter

import app.address.ActionSpec
import app.booking.ui.BookingFragment
import app.di.AuthLauncherOwner
import app.di.AuthStarter
import app.dropdown.AutocompleteFieldConfig
import app.dropdown.ContentHolderC
import app.dropdown.DispatchingFunction
import app.dropdown.FieldId
import app.dropdown.FixedLengthSpec
import app.dropdown.FormState
import app.dropdown.IdentifiedDataSource
import app.dropdown.IdentifiedElement
import app.dropdown.ResultSnapshot
import app.dropdown.SectionField
import app.dropdown.TextFieldElement
import app.dropdown.Trailing
import app.event.coroutines.showFragmentErrorDialog
import app.event.coroutines.showFragmentMessage
import app.events.EventLambda
import app.geometry.GeometryDecoder
import app.inject.ValueProvider
import app.launchers.LauncherSource
import app.logging.logDebug
import app.media.SessionArtworkHolder
import app.media.SessionResult
import app.navigation.BannerInstructionsHolder
import app.payments.RelayStarter
import app.payments.RelayStarterFactory
import app.reflect.ClassLookupKey
import app.results.LauncherResult
import app.results.OutcomeCanceled
import app.results.OutcomeCompleted
import app.results.OutcomeFailed
import app.results.ResultCanceled
import app.results.ResultCompleted
import app.results.ResultFailed
import app.routeprogress.RouteProgressState
import app.routing.NamedRouteArgument
import app.routing.RouteArgumentBuilder
import app.routing.RouteGraphBuilder
import app.routing.compose.addComposable
import app.runtime.ComposableBlock
import app.state.CompletionTarget
import app.support.RemovedCode
import app.telemetry.LocationsCollectorImpl
import app.telemetry.NavigationTelemetry
import app.telemetry.SessionMetadata
import app.telemetry.location.TelemetryLocations
import app.timeslots.CalendarDialogFragment
import app.timeslots.TimeslotsBottomSheet
import app.tour.preview.TourPreviewFragment
import app.ui.AddressRoutes
import app.ui.AutocompleteViewModel
import app.ui.PendingAction
import app.ui.ScreenContent
import app.ui.callbacks.StarterHost
import app.ui.extensions.notifyActivity
import form.FormFieldEntry

import java.util.Calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.packageFragments
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * Both fields are fixed at construction; `kind` selects the branch in invoke and any value outside
 * 0 to 28 falls through to the last branch, while the arity 1 passed to Lambda matches the single
 * parameter of invoke.
 */
class SwitchLambda3(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Dispatches on `kind` at every call, so one instance always runs the same branch; the result
     * is Unit for side-effect branches and the built object otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = p1 as FunctionAction
                val state = captured as ListenerHolder
                // The holder's inGetItem flag decides between delivering the action now or
                // deferring it.
                val cb = state.inGetItem.value
                if (!cb) {
                    // Outside item binding every registered listener receives the action at once,
                    // in list order.
                    state.loadStateListeners.forEach { it(action) }
                } else {
                    // listeners are notified later on the main handler
                    val mainHandler = state.mainHandler.value
                    // Removing a pending post before posting again keeps at most one copy of the
                    // runnable queued, and the set below leaves only the latest action stored in
                    // it; two calls in a row therefore queue the runnable once, holding the second
                    // action.
                    mainHandler.removeCallbacks(state.loadStateRunnable)
                    state.loadStateRunnable.loadState.set(action)
                    mainHandler.post(state.loadStateRunnable)
                }
                Unit
            }
            1 -> {
                p1 as Throwable?
                (captured as SignalEmitter).signals.tryEmit(null)
                Unit
            }
            2 -> {
                val action = p1 as FunctionAction
                val adapter = captured as CustomLoadStateAdapter
                val loadState = action.append
                // Nothing is notified when the new append state equals the stored one, so repeated
                // identical states cost no adapter updates.
                if (adapter.d0 != loadState) {
                    val hadItem = LoadStateAdapter.a(adapter.d0)
                    val hasItem = LoadStateAdapter.a(loadState)

                    // The two booleans pick one change to row 0: true then false removes it, false
                    // then true inserts it, true and true marks it changed, and false and false
                    // sends nothing.
                    if (hadItem && !hasItem) {
                        adapter.notifyItemRemoved(0)
                    } else if (hasItem && !hadItem) {
                        adapter.notifyItemInserted(0)
                    } else if (hadItem && hasItem) {
                        adapter.notifyItemChanged(0)
                    }
                    // The stored state is replaced only after notifying, so the next comparison is
                    // made against this state.
                    adapter.d0 = loadState
                }
                Unit
            }
            3 -> {
                val value = (p1 as Number).toInt()
                val fragment = captured as TourPreviewFragment
                val activity = fragment.activity
                // The activity is notified only while the fragment is attached; the error dialog
                // below is shown either way.
                if (activity != null) {
                    notifyActivity(activity, value)
                }
                fragment.showFragmentErrorDialog(value)
                Unit
            }
            4 -> {
                // A null message is shown as an empty string rather than skipped.
                val message = (p1 as String?) ?: ""
                (captured as BookingFragment).showFragmentMessage(message)
                Unit
            }
            5 -> { (p1 as ModuleDescriptor).l().p(captured as PrimitiveType) }
            6 -> {
                p1 as ModuleDescriptor
                captured as KotlinType
            }
            7 -> {
                val host = p1 as StarterHost
                // The factory is only cast; the starter is built from the host alone.
                captured as RelayStarterFactory
                RelayStarter(host)
            }
            8 -> {
                val country = p1 as String?
                val formState = captured as FormState
                // A non-null country is pushed into the country field's controller as a raw value
                // before the field list is chosen.
                if (country != null) {
                    formState.countryElement.controller.fieldController.onRawValueChange(country)
                }
                val fieldCache = formState.fieldCache
                // Fields come from the per-country cache for a known country or from the defaults
                // when the country is null; a country missing from the cache yields an empty list
                // and the loop does nothing.
                val fields: List<SectionField> =
                    (if (country != null) fieldCache.byCountry[country] else fieldCache.defaults) ?: emptyList()
                for (field in fields) {
                    val addressType = formState.addressType
                    val placesAvailability = formState.isPlacesAvailable
                    // Only the field with the autocomplete-target identifier, and only when it is
                    // a TextFieldElement whose config is an AutocompleteFieldConfig, has its
                    // trailing icon touched; every field still gets the initial values applied
                    // below.
                    if (field.identifier == FieldId.autocompleteTarget) {
                        val controller = (field as? TextFieldElement)?.controller
                        val config = controller?.config
                        val autocompleteConfig = config as? AutocompleteFieldConfig
                        if (autocompleteConfig != null) {
                            val actionSpec = addressType as? ActionSpec
                            // the trailing icon is only shown where autocomplete is supported
                            val trailingIcon = if (actionSpec?.matches(country, placesAvailability) == true) {
                                Trailing(2131233271, 2132019177, true, KindedLambda(addressType, 7))
                            } else {
                                null
                            }
                            autocompleteConfig.trailingIcon.value = trailingIcon
                        }
                    }
                    field.applyValues(formState.initialValues)
                }
                // Returns the same list that was configured, or the empty list when no fields were
                // found.
                fields
            }
            9 -> {
                // Yields an error snapshot only for an unchecked box on a required holder; a
                // checked box, or an unchecked one that is not required, yields null.
                if (!(p1 as Boolean) && (captured as ContentHolderC).required) ResultSnapshot(2132019245, null) else null
            }
            10 -> {
                val checked = p1 as Boolean
                with(captured as IdentifiedDataSource) {
                    // The entry's text is the boolean as a string ("true" or "false") and its
                    // second argument is the boolean itself.
                    listOf(identifier to FormFieldEntry(checked.toString(), checked))
                }
            }
            11 -> {
                val value = p1 as String
                with(captured as FixedLengthSpec) {
                    // The entry is marked complete only when the value has exactly the format's
                    // length; with a four-character format, "123" gives false and "1234" gives
                    // true.
                    listOf(identifier to FormFieldEntry(value, value.length == format.length))
                }
            }
            12 -> {
                // The cause is not inspected; completion with or without a throwable calls
                // onComplete the same way.
                p1 as Throwable?
                (captured as CompletionTarget).onComplete()
                Unit
            }
            13 -> {
                val entry = p1 as FormFieldEntry
                listOf((captured as IdentifiedElement).identifier to entry)
            }
            14 -> {
                val host = p1 as StarterHost
                val launcher = (captured as AuthLauncherOwner).resultLauncher
                // A result launcher held by the owner takes precedence; the host is used only when
                // no launcher is set.
                if (launcher != null) AuthStarter(launcher) else AuthStarter(host)
            }
            15 -> {
                val host = p1 as StarterHost
                val launcher = ((captured as ValueProvider<*>).get() as LauncherSource).resultLauncher
                // The provider is read at each call, so the launcher source it returns may differ
                // between calls; a null launcher falls back to the host.
                if (launcher != null) RelayStarter(launcher) else RelayStarter(host)
            }
            16 -> {
                val value = p1 as Boolean
                (captured as Continuation<Boolean>).resume(value)
                Unit
            }
            17 -> {
                val fqName = p1 as FqName
                val provider = captured as AbstractDeserializedPackageFragmentProvider
                val packageFragment = provider.findPackage(fqName)
                // A found fragment is initialized with the provider's components before it is
                // returned; an unknown package name returns null without initializing anything.
                if (packageFragment != null) {
                    packageFragment.initialize(provider.components)
                    packageFragment
                } else {
                    null
                }
            }
            18 -> {
                val request = p1 as ClassLookupKey
                (captured as ClassDeserializer).run {
                    val classId = request.classId
                    // Fictitious class factories are asked first, in order, and the first non-null
                    // descriptor wins before any metadata lookup happens.
                    for (factory in components.fictitiousClassDescriptorFactories) {
                        val classDescriptor = factory.createClass(classId)
                        if (classDescriptor != null) {
                            return@run classDescriptor
                        }
                    }
                    // Class ids in the deserializer's blacklist return null even when class data
                    // could be found.
                    if (ClassDeserializer.BLACK_LIST.contains(classId)) {
                        return@run null
                    }
                    // Class data supplied with the request is preferred over a lookup; if neither
                    // yields data the result is null.
                    val classData = request.classData ?: components.classDataFinder.findClassData(classId) ?: return@run null
                    val outerClassId = classId.outerClassId
                    val metadataVersion = classData.metadataVersion
                    val nameResolver = classData.nameResolver
                    val classProto = classData.classProto
                    val deserializationContext: DeserializationContext
                    // A top-level class needs a package fragment to build its context, while a
                    // nested class reuses the context of its outer class.
                    if (outerClassId == null) {
                        val fqName2 = classId.packageFqName
                        val iterator = components.packageFragmentProvider.packageFragments(fqName2).iterator()
                        var packageFragmentForFacade: PackageFragmentDescriptor?
                        while (true) {
                            if (!iterator.hasNext()) {
                                packageFragmentForFacade = null
                                break
                            }
                            packageFragmentForFacade = iterator.next()
                            // fragments that are not deserialized are taken as they are
                            if (packageFragmentForFacade !is DeserializedPackageFragment) {
                                break
                            }
                            val facadeClassName = classId.shortClassName
                            if (((packageFragmentForFacade as DeserializedPackageFragmentImpl).memberScope as DeserializedMemberScope)
                                    .m().contains(facadeClassName)) {
                                break
                            }
                        }
                        // Without a matching fragment the class cannot be built and null is
                        // returned.
                        val finalPackageFragment = packageFragmentForFacade ?: return@run null
                        deserializationContext = components.createContext(
                            finalPackageFragment,
                            nameResolver,
                            TypeTable(classProto.typeTable),
                            VersionRequirementTable.create(classProto.versionRequirementTable),
                            metadataVersion,
                            null
                        )
                    } else {
                        // The outer class is resolved through the same deserializer, so deeply
                        // nested classes resolve from the outermost class inward.
                        val outerDeserializer = deserializeClass(outerClassId, null)
                        val deserializedClassDescriptor = outerDeserializer as? DeserializedClassDescriptor ?: return@run null
                        val className = classId.shortClassName
                        // A nested name not listed by the outer descriptor returns null instead of
                        // building a descriptor.
                        if (!deserializedClassDescriptor.F0().m().contains(className)) {
                            return@run null
                        }
                        deserializationContext = deserializedClassDescriptor.m
                    }
                    val source = classData.sourceElement
                    // Built from the chosen context and the class's own proto, name resolver,
                    // metadata version and source element.
                    DeserializedClassDescriptor(deserializationContext, classProto, nameResolver, metadataVersion, source)
                }
            }
            19 -> {
                p1 as Throwable?
                with(captured as SessionArtworkHolder) {
                    // Both references are cleared whatever the completion cause is.
                    artworkUri = null
                    owner = null
                }
                Unit
            }
            20 -> {
                val result = p1 as SessionResult
                (captured as CancellableContinuation<SessionResult>).resume(result)
                Unit
            }
            21 -> {
                val sessionMetadata = p1 as SessionMetadata
                logDebug("handleReroute", "MapboxNavigationTelemetry")
                val currentTimeMillis = System.currentTimeMillis()
                val rerouteStats = sessionMetadata.rerouteStats
                // The gap is the time since the stored last reroute: with a last reroute at 10000
                // ms and now at 25500 ms the gap is 15500 ms, and the time and count are then
                // advanced for the next reroute.
                rerouteStats.timeSinceLastReroute = (currentTimeMillis - rerouteStats.lastRerouteTime).toInt()
                rerouteStats.lastRerouteTime = currentTimeMillis
                rerouteStats.count++
                val phoneState = PhoneState.newInstance(NavigationTelemetry.applicationContext)
                val routeProgress = NavigationTelemetry.routeData.routeProgress as RouteProgressState?
                val event = NavigationRerouteEvent(phoneState, NavigationStepData(MetricsRouteProgress(routeProgress)))
                // Integer division drops the fraction, so 15500 ms is reported as 15 seconds.
                event.secondsSinceLastReroute = rerouteStats.timeSinceLastReroute / 1000
                val route = captured as DirectionsRoute
                event.newDistanceRemaining = route.distance().toInt()
                event.newDurationRemaining = route.duration().toInt()
                val geometry = route.geometry()
                // A null geometry and an empty geometry both end up as an empty string; any other
                // geometry is decoded at the route's own precision and re-encoded at precision 5.
                val encodedGeometry = if (geometry != null) {
                    if (TextUtils.isEmpty(geometry)) {
                        ""
                    } else {
                        PolylineUtils.encode(
                            GeometryDecoder.decode(GeometryDecoder.cache, route.geometry(), GeometryDecoder.precisionOf(route)),
                            5
                        )
                    }
                } else {
                    null
                }
                event.newGeometry = encodedGeometry ?: ""
                // The event is filled from the session before locations are collected, and the
                // collector receives a callback built around this event.
                NavigationTelemetry.populateEvent(event, sessionMetadata)
                (NavigationTelemetry.locationsCollector as LocationsCollectorImpl).collectLocations(EventLambda(event, 3))
                Unit
            }
            22 -> {
                val sessionMetadata = p1 as SessionMetadata
                val type = captured as FreeDriveEventType
                NavigationTelemetry.log("createFreeDriveEvent $type")
                val phoneState = PhoneState.newInstance(NavigationTelemetry.applicationContext)
                val event = NavigationFreeDriveEvent(phoneState)
                logDebug("populateFreeDriveEvent", "MapboxNavigationTelemetry")
                event.eventType = type.type
                // The most recent collected location is used; with none collected the event's
                // location stays null.
                val location = (NavigationTelemetry.locationsCollector as LocationsCollectorImpl).locations.lastOrNull() as Location?
                event.location = if (location == null) null else TelemetryLocations.fromLocation(location)
                event.eventVersion = 7
                event.locationEngine = NavigationTelemetry.locationEngineName
                // Without a lifecycle monitor both portrait and foreground percentages are
                // reported as 100.
                event.percentTimeInPortrait = NavigationTelemetry.lifecycleMonitor?.portraitPercent() ?: 100
                event.percentTimeInForeground = NavigationTelemetry.lifecycleMonitor?.foregroundPercent() ?: 100
                // Simulation is true only when the engine name equals the replay engine's class
                // name exactly.
                event.simulation = NavigationTelemetry.locationEngineName == "com.mapbox.navigation.core.replay.ReplayLocationEngine"
                event.navigatorSessionIdentifier = sessionMetadata.navigatorSessionIdentifier
                event.sessionIdentifier = sessionMetadata.sessionIdentifier
                event.startTimestamp = TelemetrySystemUtils.generateCreateDateFormatted(sessionMetadata.startTime)
                // navigation options must be initialized before the app metadata is set
                NavigationTelemetry.navigationOptions
                event.appMetadata = null
                NavigationTelemetry.sendEvent(event)
                Unit
            }
            23 -> {
                val res = p1 as LauncherResult
                val e_ = captured as DispatchingFunction

                // Each result type maps to its matching outcome; a result of any other type
                // dispatches nothing.
                if (res is ResultCompleted) {
                    e_.invoke(OutcomeCompleted)
                } else if (res is ResultFailed) {
                    e_.invoke(OutcomeFailed(res.error))
                } else if (res is ResultCanceled) {
                    e_.invoke(OutcomeCanceled)
                }
                Unit
            }
            24 -> {
                val days = p1 as List<StoreDay>
                val fragment = captured as CalendarDialogFragment

                // The highlight is recomputed when none is set or it lies in a different month
                // from the shown page, taking the first available day; with no available day it
                // becomes null.
                if (fragment.highlightDay == null || fragment.highlightDay!!.get(Calendar.MONTH) != fragment.binding.calendar.currentPageDate.get(Calendar.MONTH))
                    fragment.highlightDay = days.firstOrNull { it.available }?.date?.toCalendar()

                fragment.highlightDay?.let { fragment.binding.calendar.setDate(it) }

                val unavailableDays = mutableListOf<Calendar>()

                // Unavailable days
                unavailableDays.addAll(days.filter { !it.available }.map { it.date!!.toCalendar() })

                // Disable past days on calendar
                val disabledDays = mutableListOf<Calendar>()

                val currentPageDate: Calendar = fragment.binding.calendar.currentPageDate
                // Past days are disabled only while the page shows the current month; with a page
                // day of 1 and today the 5th, days 1 to 4 are added.
                if (currentPageDate.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                    for (i in currentPageDate.get(Calendar.DAY_OF_MONTH) until Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.DAY_OF_MONTH] = i
                        disabledDays.add(calendar)
                    }
                }

                // Past days join the unavailable days so the calendar gets a single combined list.
                unavailableDays.addAll(disabledDays)
                fragment.binding.calendar.setDisabledDays(unavailableDays)

                // With no highlight the current date is passed as the reference day.
                fragment.setEventDays(days, fragment.highlightDay ?: Calendar.getInstance())
                Unit
            }
            // A null code is passed on as is.
            25 -> { (captured as TimeslotsBottomSheet).showFragmentErrorDialog(p1 as Int?); Unit }
            26 -> {
                p1 as BannerInstructions
                val iterator = (captured as BannerInstructionsHolder).observers.iterator()
                // any registered observer ends in a NullPointerException
                if (iterator.hasNext()) {
                    RemovedCode.touch(iterator.next())
                    throw NullPointerException()
                }
                Unit
            }
            27 -> {
                val graphBuilder = p1 as RouteGraphBuilder
                val activity = captured as AddressElementActivity
                val inputAddressContent = ScreenContent(activity, 0)
                // Registers the input address screen first under a route with no arguments.
                addComposable(graphBuilder, "InputAddress", null, ComposableBlock(inputAddressContent, true, 11906891), 126)
                val configureCountry = AddressRoutes.countryArgumentSpec
                val builder = RouteArgumentBuilder()
                // The country argument is built by running the shared spec against a fresh
                // builder, then read from the builder's delegate.
                configureCountry.invoke(builder)
                val countryArgument = builder.delegate.build()
                val arguments = listOf(NamedRouteArgument("country", countryArgument))
                val autocompleteContent = ScreenContent(activity, 1)
                // The autocomplete route carries the country as a named argument whose name must
                // match the placeholder in the route string.
                addComposable(
                    graphBuilder,
                    "Autocomplete?country={country}",
                    arguments,
                    ComposableBlock(autocompleteContent, true, 1704615618),
                    124
                )
                Unit
            }
            28 -> {
                val value = p1 as String
                val viewModel = captured as AutocompleteViewModel
                // The search runs in the view model's scope, so it is canceled when the view model
                // is cleared, and each call starts its own coroutine.
                viewModel.viewModelScope.launch {
                    viewModel.search(value)
                }
                Unit
            }
            else -> {
                (p1 as Number).toInt()
                (captured as PendingAction).invoke()
                Unit
            }
        }
    }
}
