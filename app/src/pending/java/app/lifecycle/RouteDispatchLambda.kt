/*
 * Packs many unrelated parameterless actions into one Function0: the kind number picks a branch in
 * invoke, and the three untyped slots first, second and third are cast there to whatever that
 * branch needs. Nothing is checked at construction, so a kind paired with the wrong slot types
 * fails with a ClassCastException only when invoked. Kinds 0 to 15 have their own branches; every
 * other value, including the 16 set by the navigation constructor, reaches the final branch.
 * Invoke returns a String for kind 0, the callback's result for 2, the query result for 13 and
 * Unit for the rest.
 */
package app.lifecycle

import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Log
import androidx.fragment.app.Fragment
import callbacks.ListCallback
import creation.CreateRouteState
import dispatching.DispatchAction
import dispatching.DispatchState
import dispatching.Dispatcher
import downloader.DownloadCoordinator
import downloader.DownloadEvents
import downloads.DownloadRequest
import downloads.TransferStatus
import app.generation.params.ParamsEventMapper
import failures.DownloadException
import form.FormFieldEntry
import forms.FormController
import forms.FormSnapshot
import forms.ResultEvent
import forms.ScoreUtils
import app.generation.state.GenerationState
import generation.NothingToGenerate
import generation.StartGeneration
import app.generation.state.UiEvent
import io.sentry.android.sqlite.SentrySupportSQLiteDatabase
import iterables.CollectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.OperationResult
import model.ValidationTexts
import navfragments.FragmentNav
import navstate.NavEntry
import navstate.NavState
import payment.spay.T6_2
import payment.spay.U2_2
import payment.spay.Xa_2
import payment.spay.h4_2
import payment.spay.i2_2
import payment.spay.pg_2
import payment.spay.r8_2
import okhttp3.internal.platform.Platform
import app.inventory.ui3.InventoryActionLambda
import records.DownloadInfo
import refresh.ItemRefreshSource
import reporting.TextSanitizer
import routes.CacheableItem
import routing.RoutesUpdateReason
import runnables.CallbackRunnable
import scoring.ScoreRecord
import spay.sdk.RedirectActivity
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage
import spay.sdk.domain.model.request.SdkAuthRequestBody
import sqlitedb.SqlQuery
import state.MutableState
import status.DownloadStatus
import app.payments.ContextDrawables
import support.SdkLogger
import app.tour.TourThemeState
import app.inventory.ui2.InventoryActionDispatcher
import app.dropdown.DispatchingFunction
import app.dropdown.FieldId

/**
 * Slot order matters per kind: the secondary constructors below reorder their arguments into
 * first, second and third to match their branch.
 */
class RouteDispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Example: routes with ids a and b and suffix s give "routes update (reason:
                // <described reason>, route IDs: [a, b]) s", since the id list prints in ArrayList
                // form.
                val builder = StringBuilder("routes update (reason: ")
                    .append(ContextDrawables.describe(this.first as RoutesUpdateReason))
                    .append(", route IDs: ")
                val routes = this.second as List<CacheableItem>
                val size = CollectionUtils.collectionSizeOrDefault(routes, 10)
                val list = ArrayList<Any?>(size)
                for (route in routes) {
                    list.add(route.id)
                }
                return builder.append(list).append(") ").append(this.third as String).toString()
            }
            1 -> {
                // Both states are read once, at invoke time; a null field map leaves every text
                // null.
                val fields = (this.second as MutableState<Map<FieldId, FormFieldEntry>?>).value
                val confirmed = (this.third as MutableState<Boolean>).value
                val controller = this.first as FormController
                // Cleared before anything else, so it is false even when scoring is skipped.
                controller.submitting.value = false
                val header = fields?.get(FieldId.HEADER)?.text
                val lead = fields?.get(FieldId.LEAD)?.text
                val key = fields?.get(FieldId.KEY)?.text
                val detail = fields?.get(FieldId.DETAIL)?.text
                val extra = fields?.get(FieldId.EXTRA)?.text
                val remark = fields?.get(FieldId.REMARK)?.text
                val footer = fields?.get(FieldId.FOOTER)?.text
                val texts = ValidationTexts(lead, key, detail, extra, remark, footer)
                val note = fields?.get(FieldId.NOTE)?.text
                val formSnapshot = FormSnapshot(header, texts, note, confirmed)
                // Only a non-null key triggers scoring; without it the snapshot is still routed
                // below.
                if (key != null) {
                    val snapshotFlow = controller.snapshot
                    // These reads take the snapshot already stored in the controller, which this
                    // branch does not replace, so distances compare against it; hadDetail records
                    // whether it had a detail text.
                    val previousDetail = snapshotFlow.value?.texts?.detail
                    val hadDetail = previousDetail != null
                    val previous = snapshotFlow.value?.texts
                    // Sum of per-field distances to the previous snapshot's texts
                    val leadText = lead ?: ""
                    val previousLead = previous?.lead ?: ""
                    val leadScore = ScoreUtils.distance(leadText, previousLead)
                    val previousKey = previous?.key ?: ""
                    val keyScore = ScoreUtils.distance(key, previousKey) + leadScore
                    val detailText = detail ?: ""
                    val previousDetailText = previous?.detail ?: ""
                    val detailScore = ScoreUtils.distance(detailText, previousDetailText) + keyScore
                    val extraText = extra ?: ""
                    val previousExtra = previous?.extra ?: ""
                    val extraScore = ScoreUtils.distance(extraText, previousExtra) + detailScore
                    val remarkText = remark ?: ""
                    val previousRemark = previous?.remark ?: ""
                    val remarkScore = ScoreUtils.distance(remarkText, previousRemark) + extraScore
                    val footerText = footer ?: ""
                    val previousFooter = previous?.footer ?: ""
                    val score = ScoreUtils.distance(footerText, previousFooter) + remarkScore
                    val reporter = controller.scoreReporter
                    val scoreRecord = ScoreRecord(score, key, hadDetail)
                    // launch returns its Job right away, so the submission is not awaited here.
                    CoroutineScope(reporter.context).launch(kotlin.coroutines.EmptyCoroutineContext) { reporter.submit(scoreRecord) }
                }
                val resultEvent = ResultEvent(formSnapshot)
                val router = controller.resultRouter
                val resultSource = router.resultSource
                // With no result source set, the event is dropped.
                resultSource?.invoke(resultEvent)
                return Unit
            }
            2 -> {
                // Both flows are sampled once now, and their values go to the two-argument
                // function in first, whose result is returned.
                val value = (this.second as StateFlow<*>).value
                val otherValue = (this.third as StateFlow<*>).value
                return (this.first as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(value, otherValue)
            }
            3 -> {
                val requests = this.first as ArrayList<DownloadRequest>
                val coordinator = this.second as DownloadCoordinator
                val listener = this.third as ListCallback
                var error: Exception? = null
                // Every exception, including the duplicate check below, is caught, so invoke
                // returns Unit instead of propagating the failure.
                try {
                    // HashSet.add returns false for a repeat, so two requests for the same file
                    // leave distinct shorter; example: files x, y, x give 2 against 3 and the
                    // enqueue is never reached.
                    val set = HashSet<Any?>()
                    val distinct = ArrayList<DownloadRequest>()
                    for (request in requests) {
                        if (set.add(request.file)) distinct.add(request)
                    }
                    if (distinct.size != requests.size) throw DownloadException("request_list_not_distinct")
                    // The original list is enqueued; once the size check passes it holds the same
                    // requests as distinct.
                    val list = coordinator.requestHandler.enqueue(requests)
                    for (pair in list) {
                        val info = pair.first as DownloadInfo
                        val ordinal = info.status.ordinal
                        val holder = coordinator.listenerHolder
                        val logger = coordinator.logger
                        val events = holder.listener as DownloadEvents
                        // The status ordinal picks which listener events fire; ordinals with no
                        // branch fire and log nothing.
                        when (ordinal) {
                            9 -> {
                                events.onAdded(info)
                                logger.debug("Added " + info)
                            }
                            1 -> {
                                // A fresh DownloadInfo, passed with info to a_2.y and then set to
                                // ADDED, goes to onAdded; the unchanged info goes to onQueued with
                                // false.
                                val added = DownloadInfo()
                                io.sentry.config.a_2.y(info, added)
                                added.changeStatus(TransferStatus.ADDED)
                                events.onAdded(added)
                                logger.debug("Added " + info)
                                events.onQueued(info, false)
                                logger.debug("Queued " + info + " for download")
                            }
                            4 -> {
                                events.onCompleted(info)
                                logger.debug("Completed download " + info)
                            }
                            else -> {}
                        }
                    }
                    // The caller's listener is notified through the UI handler after the per-item
                    // events, and only when nothing threw.
                    coordinator.uiHandler.post(CallbackRunnable(26, listener, list))
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                val message = "Failed to enqueue list " + requests
                // The failure reaches TextSanitizer.entry with its message and the throwable
                // attached; the requests are not retried.
                if (error != null) {
                    TextSanitizer.entry(error.message).setThrowable(error)
                }
                return Unit
            }
            4 -> {
                val source = this.second as ItemRefreshSource
                // invokeOnCompletion runs the ParamsEventMapper handler once the refresh job ends,
                // whether it completes, fails or is cancelled.
                val job = (this.first as CoroutineScope).launch(kotlin.coroutines.EmptyCoroutineContext) { source.refresh() }
                val dispatch = this.third as DispatchingFunction
                job.invokeOnCompletion(ParamsEventMapper(dispatch, 3))
                return Unit
            }
            5 -> {
                val event: UiEvent
                // An empty generation state sends NothingToGenerate without logging the click;
                // only a nonzero count is logged and starts generation.
                if ((this.first as GenerationState).count == 0) {
                    event = NothingToGenerate
                } else {
                    AnalyticsTracker.logEvent(this.second as Context, "preparing_page_generate_tour_click", null)
                    event = StartGeneration
                }
                (this.third as DispatchingFunction).invoke(event)
                return Unit
            }
            6 -> {
                // A DOWNLOADED status runs the dispatcher in second; any other status, including
                // null, runs the one in third.
                val target = if (this.first == DownloadStatus.DOWNLOADED) this.second else this.third
                (target as InventoryActionDispatcher).invoke()
                return Unit
            }
            // The flag in first is set false before the callback runs, so the callback already
            // sees it cleared.
            7 -> {
                (this.first as MutableState<Boolean>).value = false
                (this.second as kotlin.jvm.functions.Function1<OperationResult, Unit>).invoke(this.third as OperationResult)
                return Unit
            }
            8 -> {
                // The result is dispatched only while the state in third is not busy; a result
                // arriving while busy is dropped, not queued.
                if (!((this.third as MutableState<*>).value as DispatchState).busy) {
                    val result = this.second as OperationResult
                    val action = DispatchAction(result)
                    (this.first as Dispatcher).dispatch(action)
                }
                return Unit
            }
            // applyTheme runs in a coroutine of the given scope; invoke does not wait for it, and
            // cancelling the scope cancels it.
            9 -> {
                val routeState = this.second as CreateRouteState
                val theme = this.third as TourThemeState
                (this.first as CoroutineScope).launch(kotlin.coroutines.EmptyCoroutineContext) { routeState.applyTheme(theme) }
                return Unit
            }
            10 -> {
                // The event name depends on whether the item is already DOWNLOADED; the action in
                // third runs in both cases, after logging.
                val eventName = if (this.first != DownloadStatus.DOWNLOADED) "ondemand_not_empty_download_click" else "ondemand_not_empty_open_tour"
                AnalyticsTracker.logEvent(this.second as Context, eventName, null)
                (this.third as InventoryActionLambda).invoke()
                return Unit
            }
            // Order is fixed: log the removal, run the action in second, then the callback in
            // third.
            11 -> {
                AnalyticsTracker.logEvent(this.first as Context, "ondemand_more_remove", null)
                (this.second as InventoryActionLambda).invoke()
                (this.third as kotlin.jvm.functions.Function0<Unit>).invoke()
                return Unit
            }
            // The slots hold database, bind arguments and SQL in that order, as the secondary
            // constructor stores them, so third is the statement and second its arguments.
            12 -> {
                (this.first as SentrySupportSQLiteDatabase).a.execSQL(this.third as String, this.second as Array<Any?>)
                return Unit
            }
            // No secondary constructor sets this kind; the query goes in second, the cancellation
            // signal in third, and the result of query is returned.
            13 -> {
                return (this.first as SentrySupportSQLiteDatabase).a.query(this.second as SqlQuery, this.third as CancellationSignal)
            }
            14 -> {
                val uri = this.first as Uri
                val url = uri.toString()
                // Only URIs starting with the SDK payment prefix, compared ignoring case, are
                // handled; any other URI returns Unit untouched.
                if (url.startsWith("spaysdk://payment", true)) {
                    val viewModel = (this.third as RedirectActivity).b ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    val timer = viewModel.F
                    timer?.cancel()
                    val state = uri.getQueryParameter("state")
                    val code = uri.getQueryParameter("code")
                    val authData = Xa_2(52, state, true, null, code)
                    // Both state and code must be present and non-empty to send the SBOL auth
                    // action; missing either one takes the else path.
                    if (!state.isNullOrEmpty() && !code.isNullOrEmpty()) {
                        val method = SdkAuthRequestBody.AuthMethod.SBOL
                        val authAction = h4_2(authData, method)
                        (viewModel.m as U2_2).b(authAction)
                    } else {
                        viewModel.L.value = false
                        val authState = viewModel.o
                        authState.c = false
                        authState.d = false
                        authState.b = true
                        val event = i2_2.a
                        viewModel.C.value = r8_2(event)
                    }
                }
                return Unit
            }
            15 -> {
                // Both casts must succeed or a ClassCastException is thrown; logging is considered
                // only while a of that state is false.
                val flag = ((this.first as SdkLogger).state as T6_2) as pg_2
                if (!flag.a) {
                    val config = this.second as SPaySdkInitConfig
                    // Logging needs enableLogging plus one of the two sandbox stages; any other
                    // stage writes nothing even with logging on.
                    if (config.enableLogging && (config.stage == SPayStage.SandboxRealBankApp || config.stage == SPayStage.SandBoxWithoutBankApp)) {
                        Platform.get().log(this.third as String)
                    }
                }
                return Unit
            }
            else -> {
                // Reached by kind 16 and any other unmatched kind; each entry in the current
                // transitions value is marked complete, with a verbose log line first when logging
                // is enabled.
                val state = this.first as NavState
                for (entry in state.transitions.value) {
                    if (FragmentNav.isLoggingEnabled()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + this.third as Fragment + " viewmodel being cleared")
                    }
                    state.markTransitionComplete(entry)
                }
                return Unit
            }
        }
    }

    /**
     * Kind 7: the flag, the callback and the result it receives.
     */
    constructor(first: MutableState<Boolean>, second: kotlin.jvm.functions.Function1<OperationResult, Unit>, third: OperationResult) : this(first, second, third, 7)
    /**
     * Kind 12 stores bindArgs in second and sql in third, matching the execSQL branch.
     */
    constructor(database: SentrySupportSQLiteDatabase, sql: String, bindArgs: Array<Any?>) : this(database, bindArgs, sql, 12)
    /**
     * Kind 16 lands in the final branch; the state goes in first and the fragment named in the log
     * in third.
     */
    constructor(entry: NavEntry, state: NavState, navigator: FragmentNav, fragment: Fragment) : this(state, navigator, fragment, 16)
}
