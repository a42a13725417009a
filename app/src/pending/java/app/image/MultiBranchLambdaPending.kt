/*
 * Dispatches each call to one of many unrelated behaviours, picked by the branch number fixed at
 * construction. invoke casts p1 and the captured value to the types that branch expects, runs that
 * branch's body, and returns either Unit or a computed value. The behaviours include closing a
 * stream, refining and erasing reflection types, loading dependency modules at startup, setting
 * counters, handling back navigation, reading every stored download row, refreshing filter counts,
 * building toString text, looking up regex groups and filling serializer descriptors. The only
 * state is the captured value and branch; if they do not fit together, the first cast throws
 * ClassCastException.
 */
package app.image

import android.database.Cursor
import android.graphics.BitmapFactory
import android.view.View

import androidx.lifecycle.viewModelScope

import appmodules.AppModules

import bacsmandate.MandateActions
import bacsmandate.MandateViewModel

import bottomsheet.SheetPosition

import boundsstate.BoundsHolder

import builtinserializers.BuiltinSerializers

import app.ui.calendar.CalendarFilterSheet

import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.tonyodev.fetch2.database.DownloadDatabase_Impl
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.common.data.LanguageInfo
import com.nordator.app.presentation.screens.generation.steps.progress.BelriLioProgressFragment
import com.nordator.app.presentation.screens.generation.steps.thematic.BelriLioThemesFragment

import counters.CounterOwner
import counters.CounterValue

import cursorcolumns.CursorColumns

import descriptorfactory.DescriptorFactory

import downloadsettings.SanitizeState

import downloadstore.DatabaseManager
import downloadstore.DownloadRecord

import downloadtypes.DownloadEnqueueAction
import downloadtypes.DownloadError
import downloadtypes.DownloadNetwork
import downloadtypes.DownloadPriority
import downloadtypes.DownloadStatus

import erasure.ErasureRequest

import featuremodules.CheckoutModule
import featuremodules.InventoryModule

import filtersheet.FilterSheet

import generatormodules.GeneratorModules

import io.sentry.a0_2
import io.sentry.j1_2

import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

import jsonconvert.JsonConverters

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import kotlin.text.MatchGroup
import kotlin.text.`MatcherMatchResult$groups$1`

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import languageevent.LanguageChosen

import languagepicker.LanguagePickerSheet

import layout.PlacedLayout
import layout.PlacedLayouts

import listadapter.ItemListAdapter

import listing.Lists

import logging.LevelLogger

import loglevel.LogLevel

import moduledsl.ModuleDsl

import payment.spay.SdkLambda

import org.json.JSONObject

import polymorphic.PolymorphicBase

import pricefilter.PriceFilterSheet

import registry.DefinitionRegistry

import roomdb.RoomDb
import roomdb.RoomSqlQuery

import roomquery.DatabaseQueries

import serialdescriptors.BuiltDescriptor
import serialdescriptors.DefaultBuilderActions
import serialdescriptors.DescriptorBuilder
import serialdescriptors.ElementDescriptor
import serialdescriptors.SerialKinds

import serialinternal.GeneratedDescriptor
import serialinternal.ObjectSerial
import serialinternal.StringSerial

import sheethost.SheetHostActivity

import app.billing.CustomerSheetSettings
import app.billing.CustomerSheetState

import startup.ContainerStartup

import app.generation.state.FetchTourCoroutine
import app.generation.state.OnDemandMapViewModel
import belrilio.ProgressEvent

import viewcompat.ViewTransitions

// The branches of MultiBranchLambda whose classes are not in the build yet (README), unchanged.
/**
 * One Function1 implementation shared by many call sites: [branch] selects the behaviour
 * and [captured] is the value that behaviour closes over.
 */
class MultiBranchLambdaPending(@JvmField val captured: Any?, @JvmField val branch: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Closes the given stream once decoding is finished; the options are not used.
    constructor(options: BitmapFactory.Options, stream: InputStream) : this(stream, 0)

    /**
     * A branch number that matches no case, including any negative value or 29 and above, runs the
     * final else case. That case reads p1 as a map entry.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                // Branch 0 is the one the secondary constructor selects. runCatching swallows any
                // exception from close, so this callback never throws.
                runCatching { (captured as InputStream).close() }
                Unit
            }
            1 -> {
                val kotlinTypeRefiner = p1 as KotlinTypeRefiner
                val constructor = captured as IntersectionTypeConstructor
                var changed = false
                // changed becomes true as soon as one element is mapped, so it ends true exactly
                // when constructor.b is non-empty. An empty list leaves refined null, and e() is
                // then called on the original constructor.
                val refinedTypes = constructor.b.map { type ->
                    changed = true
                    type.J0(kotlinTypeRefiner)
                }
                var refined: IntersectionTypeConstructor? = null
                if (changed) {
                    val alternative = constructor.a?.J0(kotlinTypeRefiner)
                    // The mapped list goes through a second constructor only so its b can be read.
                    // The value from a, after J0, is then set on the new constructor.
                    refined = IntersectionTypeConstructor(IntersectionTypeConstructor(refinedTypes).b)
                    refined.a = alternative
                }
                (refined ?: constructor).e()
            }
            2 -> {
                val request = p1 as ErasureRequest
                val typeParameter = request.typeParameter
                val eraser = captured as TypeParameterUpperBoundEraser
                val typeAttributes = request.typeAttributes
                val visitedTypeParameters = typeAttributes.c()
                val erasedType: KotlinType
                // If typeParameter.a() is already in the set from typeAttributes.c(), the bounds
                // are not walked again, and eraser.a(typeAttributes) becomes the result.
                if (visitedTypeParameters != null && visitedTypeParameters.contains(typeParameter.a())) {
                    erasedType = eraser.a(typeAttributes)
                } else {
                    val defaultType = typeParameter.o()
                    // A LinkedHashSet keeps insertion order, so the substitution map lists
                    // parameters in the order TypeUtilsKt.d adds them, with no duplicates.
                    val reachableTypeParameters = LinkedHashSet<TypeParameterDescriptor>()
                    TypeUtilsKt.d(defaultType, defaultType, reachableTypeParameters, visitedTypeParameters)
                    // Each reachable parameter is keyed by its h(). A parameter already in the
                    // visited set gets TypeUtils.k. Any other has its upper bound erased, using
                    // attributes extended with the current parameter, before its projection is
                    // built.
                    val substitutionMap = reachableTypeParameters.associate { descriptor ->
                        val projection = if (visitedTypeParameters != null && visitedTypeParameters.contains(descriptor)) {
                            TypeUtils.k(descriptor, typeAttributes)
                        } else {
                            val erasedUpperBound = eraser.b(descriptor, typeAttributes.d(typeParameter))
                            eraser.a.a(descriptor, typeAttributes, eraser, erasedUpperBound)
                        }
                        descriptor.h() to projection
                    }
                    // The map is turned into a substitutor, which eraser.c then applies to the
                    // declared upper bounds.
                    val substitutor = TypeSubstitutor.e(TypeConstructorSubstitution.Companion.b(substitutionMap))
                    val upperBounds = typeParameter.upperBounds
                    val erasedUpperBounds = eraser.c(substitutor, upperBounds, typeAttributes)
                    // At most one erased bound is accepted; two or more throw
                    // IllegalArgumentException. An empty result falls back to
                    // eraser.a(typeAttributes), the same fallback as the visited case.
                    if (erasedUpperBounds.isNotEmpty()) {
                        if (erasedUpperBounds.size != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        erasedType = erasedUpperBounds.first() as KotlinType
                    } else {
                        erasedType = eraser.a(typeAttributes)
                    }
                }
                erasedType
            }
            3 -> {
                // The computed bounds overwrite whatever the holder stored before, so it always
                // reflects the latest layout pass.
                val bounds = PlacedLayouts.boundsOf(p1 as PlacedLayout)
                (captured as BoundsHolder).bounds = bounds
                Unit
            }
            4 -> {
                val startup = p1 as ContainerStartup
                val application = captured as NordaTorApplication
                val container = startup.container
                val level = LogLevel.INFO
                // The INFO check is made twice on the same logger, and the message is logged only
                // when both checks pass.
                val infoEnabled = (container.logger as LevelLogger).isAt(level)
                val logger = container.logger as LevelLogger
                if (infoEnabled && logger.isAt(level)) {
                    LevelLogger.log(level, "[init] declare Android Context")
                }
                // The module built around the application is loaded first, always with override
                // allowed. This puts its definitions in the container before the feature modules.
                container.loadModules(Lists.listOf(ModuleDsl.module(SdkLambda(application, 2))), true)
                // loadModules receives the modules in exactly this list order.
                val modules = arrayListOf(
                    AppModules.coreModule, AppModules.networkModule, AppModules.databaseModule,
                    AppModules.repositoryModule, AppModules.preferencesModule, GeneratorModules.dataModule,
                    AppModules.authModule, AppModules.profileModule, AppModules.catalogModule,
                    AppModules.tourModule, AppModules.playerModule, AppModules.mapModule,
                    AppModules.downloadModule, AppModules.purchaseModule, AppModules.bookingModule,
                    AppModules.searchModule, CheckoutModule.module, AppModules.reviewModule,
                    AppModules.settingsModule, AppModules.analyticsModule, AppModules.notificationModule,
                    InventoryModule.module, AppModules.languageModule, GeneratorModules.uiModule,
                    AppModules.utilityModule
                )
                // Timing is done only when the logger is at INFO. Dividing by 1E06 turns
                // nanoseconds into milliseconds, so 2,500,000 ns logs as 2.5 ms. The count is the
                // size of the registry's instances map after loading.
                val timed = logger.isAt(level)
                // Unlike the context module, the feature modules use the override flag carried by
                // startup.
                val allowOverride = startup.allowOverride
                if (timed) {
                    val start = System.nanoTime()
                    container.loadModules(modules, allowOverride)
                    val durationMs = (System.nanoTime() - start) / 1E06
                    LevelLogger.log(
                        level,
                        "loaded " + ((container.registry as DefinitionRegistry).instances as ConcurrentHashMap<*, *>).size +
                            " definitions in " + durationMs + " ms"
                    )
                } else {
                    container.loadModules(modules, allowOverride)
                }
                Unit
            }
            5 -> {
                // toInt truncates, so 3.9 becomes 3. A Long outside Int range wraps around.
                val value = (p1 as Number).toInt()
                CounterOwner.stateOf(captured as CounterOwner).value = value
                Unit
            }
            // Same conversion as branch 5, but the value is written straight to the captured
            // CounterValue instead of through CounterOwner.stateOf.
            6 -> {
                (captured as CounterValue).value = (p1 as Number).toInt()
                Unit
            }
            7 -> {
                val activity = captured as PaymentAuthWebViewActivity
                // When N1().d reports canGoBack, the callback steps back one page. L1() runs only
                // when there is no page to go back to.
                if (activity.N1().d.canGoBack()) {
                    activity.N1().d.goBack()
                } else {
                    activity.L1()
                }
                Unit
            }
            // Returns the value of b before getAndIncrement raises it, so successive calls yield
            // n, n+1, n+2.
            9 -> (captured as TypeRegistry).b.getAndIncrement()
            10 -> {
                val key = p1 as String
                // JSONObject.get throws JSONException for a missing key. Any value is converted
                // with toString, so the number 5 becomes "5".
                val value = (captured as JSONObject).get(key).toString()
                Pair(key, value)
            }
            11 -> {
                val index = (p1 as Number).toInt()
                (captured as ArrayList<*>).get(index)
                null
            }
            12 -> {
                val info = p1 as LanguageInfo
                (captured as LanguagePickerSheet).viewModel().onEvent(LanguageChosen(info))
                Unit
            }
            13 -> {
                val sanitizeState = p1 as SanitizeState
                // Work runs only while the state is unsanitized. The flag is set only after both
                // sanitize calls, so a later call with the same state does nothing. If reading
                // throws, the flag stays false and the next call tries again.
                if (!sanitizeState.sanitized) {
                    val manager = captured as DatabaseManager
                    // Fails fast if the manager is closed, before any database or tracing work
                    // starts.
                    manager.throwIfClosed()
                    val dao = manager.requestDatabase.s()
                    // A span is created only when j1_2.d() returns non-null. Any span created is
                    // passed to e() in the finally block.
                    val parentSpan = j1_2.d()
                    var span: a0_2? = null
                    if (parentSpan != null) {
                        span = parentSpan.z("db.sql.room", "com.tonyodev.fetch2.database.DownloadDao")
                    }
                    // The 0 matches the query having no bind placeholders. The acquired query
                    // object is released in finally.
                    val query = RoomSqlQuery.acquire(0, "SELECT * FROM requests")
                    val database: RoomDb = dao.database as DownloadDatabase_Impl
                    database.ensureQueryable()
                    val cursor: Cursor = DatabaseQueries.query(database, query, false)
                    val downloads = try {
                        // Every column index is resolved before the first row is read, so a
                        // missing column throws at once. The finally block still cleans up.
                        val idIndex = CursorColumns.indexOrThrow(cursor, "_id")
                        val namespaceIndex = CursorColumns.indexOrThrow(cursor, "_namespace")
                        val urlIndex = CursorColumns.indexOrThrow(cursor, "_url")
                        val fileIndex = CursorColumns.indexOrThrow(cursor, "_file")
                        val groupIndex = CursorColumns.indexOrThrow(cursor, "_group")
                        val priorityIndex = CursorColumns.indexOrThrow(cursor, "_priority")
                        val headersIndex = CursorColumns.indexOrThrow(cursor, "_headers")
                        val writtenBytesIndex = CursorColumns.indexOrThrow(cursor, "_written_bytes")
                        val totalBytesIndex = CursorColumns.indexOrThrow(cursor, "_total_bytes")
                        val statusIndex = CursorColumns.indexOrThrow(cursor, "_status")
                        val errorIndex = CursorColumns.indexOrThrow(cursor, "_error")
                        val networkTypeIndex = CursorColumns.indexOrThrow(cursor, "_network_type")
                        val createdIndex = CursorColumns.indexOrThrow(cursor, "_created")
                        val tagIndex = CursorColumns.indexOrThrow(cursor, "_tag")
                        val enqueueActionIndex = CursorColumns.indexOrThrow(cursor, "_enqueue_action")
                        val identifierIndex = CursorColumns.indexOrThrow(cursor, "_identifier")
                        val downloadOnEnqueueIndex = CursorColumns.indexOrThrow(cursor, "_download_on_enqueue")
                        val extrasIndex = CursorColumns.indexOrThrow(cursor, "_extras")
                        val autoRetryMaxAttemptsIndex = CursorColumns.indexOrThrow(cursor, "_auto_retry_max_attempts")
                        val autoRetryAttemptsIndex = CursorColumns.indexOrThrow(cursor, "_auto_retry_attempts")
                        // Sizing the list to cursor.count avoids growing it while rows are added.
                        val records = ArrayList<DownloadRecord>(cursor.count)
                        while (cursor.moveToNext()) {
                            val record = DownloadRecord()
                            record.id = cursor.getInt(idIndex)
                            record.setNamespace(cursor.getString(namespaceIndex))
                            record.setUrl(cursor.getString(urlIndex))
                            record.setFile(cursor.getString(fileIndex))
                            record.group = cursor.getInt(groupIndex)
                            record.setPriority(DownloadPriority.fromValue(cursor.getInt(priorityIndex)))
                            record.headers = JsonConverters.toHeaders(cursor.getString(headersIndex))
                            record.downloaded = cursor.getLong(writtenBytesIndex)
                            record.total = cursor.getLong(totalBytesIndex)
                            record.setStatus(DownloadStatus.fromValue(cursor.getInt(statusIndex)))
                            record.setError(DownloadError.fromValue(cursor.getInt(errorIndex)))
                            record.setNetworkType(DownloadNetwork.fromValue(cursor.getInt(networkTypeIndex)))
                            record.created = cursor.getLong(createdIndex)
                            record.tag = cursor.getString(tagIndex)
                            record.setEnqueueAction(DownloadEnqueueAction.fromValue(cursor.getInt(enqueueActionIndex)))
                            record.identifier = cursor.getLong(identifierIndex)
                            // Stored as an integer: any non-zero value reads as true.
                            record.downloadOnEnqueue = cursor.getInt(downloadOnEnqueueIndex) != 0
                            record.extras = JsonConverters.toExtras(cursor.getString(extrasIndex))
                            record.autoRetryMaxAttempts = cursor.getInt(autoRetryMaxAttemptsIndex)
                            record.autoRetryAttempts = cursor.getInt(autoRetryAttemptsIndex)
                            records.add(record)
                        }
                        records
                    } finally {
                        cursor.close()
                        span?.e()
                        query.release()
                    }
                    // The same list goes to sanitize twice, first with false and then with true.
                    // This order is kept.
                    manager.sanitize(downloads, false)
                    manager.sanitize(downloads, true)
                    sanitizeState.sanitized = true
                }
                Unit
            }
            14 -> {
                val response = p1 as PaginationResponse<*>?
                val sheet = captured as FilterSheet
                // The button icon is cleared before the count is shown. A null response passes a
                // null count.
                sheet.binding.applyButton.icon = null
                sheet.updateCount(response?.count)
                Unit
            }
            // A collection that contains itself prints "(this Collection)" at that spot instead of
            // recursing into its own toString.
            15 -> if (p1 === captured as AbstractCollection<*>) "(this Collection)" else p1.toString()
            16 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are checked separately against the map, so an entry k mapped to
                // the map itself prints "k=(this Map)".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            18 -> {
                val index = (p1 as Number).toInt()
                val matchResult = (captured as `MatcherMatchResult$groups$1`).a
                val matcher = matchResult.a
                // A group that took no part in the match has a negative start and yields null. For
                // example, with pattern (a)|(b) on "b", group 1 is null and group 2 covers 0 until
                // 1.
                val range = matcher.start(index) until matcher.end(index)
                var group: MatchGroup? = null
                if (range.first >= 0) {
                    val value = matchResult.a.group(index)
                    group = MatchGroup(value, range)
                }
                group
            }
            19 -> {
                val sheetPosition = p1 as SheetPosition
                var confirmed = true
                // Only Hidden needs a decision; every other position returns true. When hidden and
                // the current state matches the selection, the settings states are rewritten and
                // false is returned. Otherwise true is returned.
                if (sheetPosition == SheetPosition.Hidden) {
                    val viewModel = (captured as CustomerSheetActivity).M1()
                    var closing = false
                    val currentState = (viewModel.stateSource.provider as () -> Any?).invoke() as CustomerSheetState
                    // The state is read through the provider at this moment, so the comparison
                    // uses the latest value, not a cached one.
                    if (currentState.matches(viewModel.selection)) {
                        // Marks every settings screen on the stack as processing instead of closing the sheet.
                        viewModel.stateStack.update { states ->
                            states.map { state ->
                                if (state is CustomerSheetSettings) {
                                    CustomerSheetSettings.copyWithDefaults(
                                        state, null, null, null, null, null, false, false, null,
                                        null, false, null, null, false, true, null, 917503
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    } else {
                        closing = true
                    }
                    confirmed = closing
                }
                confirmed
            }
            20 -> {
                ((captured as BacsMandateConfirmationActivity).W1.value as MandateViewModel).handle(MandateActions.backPressed)
                Unit
            }
            21 -> {
                val builder = p1 as DescriptorBuilder
                BuiltinSerializers.forString(String.Companion)
                // Elements are added in a fixed order, "type" then "value". For a base class
                // Animal, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Animal>", is contextual and has no child
                // elements.
                DescriptorBuilder.addElement(builder, "type", StringSerial.descriptor)
                val polymorphic = captured as PolymorphicBase
                DescriptorBuilder.addElement(
                    builder, "value",
                    DescriptorFactory.build(
                        "kotlinx.serialization.Polymorphic<" + polymorphic.baseClass.simpleName + ">",
                        SerialKinds.contextual, arrayOf<ElementDescriptor>(), DefaultBuilderActions.empty
                    )
                )
                // Replaces any annotations already on the builder with the base class's
                // annotations.
                builder.annotations = polymorphic.classAnnotations
                Unit
            }
            22 -> {
                // Any non-null value sends the progress event; null is ignored.
                if (p1 != null) {
                    (captured as BelriLioProgressFragment).viewModel().handle(ProgressEvent(true))
                }
                Unit
            }
            23 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as BuiltDescriptor
                // For element "id" whose descriptor is named "kotlin.Int", this yields "id:
                // kotlin.Int". An index outside the element arrays throws.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName()
            }
            24 -> {
                val index = (p1 as Number).toInt()
                val item = (captured as ItemListAdapter).currentItems()[index] as InventoryItem?
                val code = item?.booking?.code
                // Code "AB12", id 7 and index 3 give "AB12_7_3". A null item or booking gives
                // "null_null_3", because Kotlin writes null as "null" in concatenation.
                code + "_" + (item?.id).toString() + "_" + index
            }
            25 -> {
                val builder = p1 as DescriptorBuilder
                builder.annotations = (captured as ObjectSerial).classAnnotations as List<Annotation>
                Unit
            }
            26 -> {
                val index = (p1 as Number).toInt()
                val descriptor = captured as GeneratedDescriptor
                // Same text as branch 23, but the child descriptor comes from
                // elementDescriptor(index) instead of an array.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).serialName()
            }
            27 -> {
                (captured as SheetHostActivity).viewModel().onBack()
                Unit
            }
            28 -> {
                val theme = p1 as String
                // Reading the Lazy value creates the view model on first access if it does not
                // exist yet.
                val viewModel = ((captured as BelriLioThemesFragment).viewModelLazy as Lazy<*>).value as OnDemandMapViewModel
                // Launching in viewModelScope ties the fetch for this theme to the view model's
                // lifetime, so it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = FetchTourCoroutine(viewModel, theme, null))
                Unit
            }
            else -> {
                // Keeps only the entries whose view carries one of the captured transition names.
                val entry = p1 as Map.Entry<*, *>
                // Returns true when the view's transition name is in the collection. A view
                // without a transition name gives null, which matches only if the collection holds
                // null.
                val transitionNames = captured as Collection<*>
                val view = entry.value as View
                transitionNames.contains(ViewTransitions.getTransitionName(view))
            }
        }
    }
}
