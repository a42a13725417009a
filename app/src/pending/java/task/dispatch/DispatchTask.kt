/*
 * Runs one of many unrelated deferred jobs from a single Runnable, picking the job by the integer
 * opcode and casting the three stored arguments to the types that job needs. Callers build an
 * instance, either through the primary constructor or through a secondary constructor that fixes
 * the opcode, and hand it to an executor, handler or future listener; no work happens until run is
 * called. The casts are unchecked until run, so arguments of the wrong type or order only show up
 * there, as a ClassCastException. Most branches report their outcome through a callback, completer
 * or future passed in as an argument instead of returning a value.
 */
package task.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import binding.WorkerConnection
import callbacks.CallbackTask
import callbacks.IndexedCall
import calls.CallCallback
import calls.ForwardingCall
import cancel.WorkCanceller
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState
import commands.PendingCommand
import compat.CompatConnector
import concurrency.FutureResults
import consumers.ConsumedValue
import db.SqlQuery
import dbutil.QueryRunner
import downloads.DownloadNotifier
import errors.ApiException
import errors.ServiceException
import futures.FutureHolder
import futures.ResultCompleter
import handlers.ResultHandler
import holders.RuntimeExtras
import intents.IntentProcessor
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.Z_2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.Z0_2
import io.sentry.f2_2
import io.sentry.h2_2
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import listeners.ServiceSessionListener
import loader.LoaderCallback
import loading.CommandResultHandler
import loading.ExecutorLoaderCallback
import loading.FontMetadataLoader
import loading.MetadataLoader
import login.LoginRequest
import login.NativeLoginHandler
import login.WebLoginHandler
import media.CallbackAction
import media.CommandResult
import media.CommandSet
import media.ConnectedController
import media.ControllerListener
import media.ControllerTask
import media.CustomCommand
import media.KeyEventHandler
import media.MainExecutor
import media.MediaService
import media.PendingController
import media.SessionCallbacks
import media.SessionController
import media.SessionEngine
import media.SessionHandle
import media.StubTask
import model.WorkId
import reasons.DownloadReason
import registry.StateKey
import registry.StateRegistry
import retrofit2.Response
import services.FingerprintClient
import services.NotificationControllerManager
import startup.EmojiLoaderTask
import tasks.MultiTask
import tracking.DownloadTracker
import util.Threads
import work.ExecutionListener
import work.WorkLogger
import work.WorkProcessor
import work.WorkRuntime
import work.WorkToken
import work.WorkerRunner
import zone.bi.mobile.fingerprint.impl.cs.FpWorkerService

/**
 * Runnable that performs one of several deferred actions, selected by [opcode],
 * on the three stored arguments.
 */
class DispatchTask(val first: Any?, val second: Any?, val third: Any?, val opcode: Int): Runnable {
    /**
     * Stores the notifier, the download list and the reason as the three arguments under opcode 3.
     */
    constructor(notifier: DownloadNotifier, downloads: List<*>, reason: DownloadReason, tracker: DownloadTracker): this(notifier, downloads, reason, 3)
    /**
     * Stores the controller, action and extras under opcode 25, so run sends that custom action
     * through the controller; the manager only selects this overload.
     */
    constructor(manager: NotificationControllerManager, controller: SessionController, action: String?, extras: Bundle?): this(controller, action, extras, 25)
    /**
     * Stores a cancellation flag, a completer and a supplier under opcode 8, which behaves the
     * same as opcode 7.
     */
    constructor(first: AtomicBoolean, second: ResultCompleter, third: () -> Any?) : this(first, second, third, 8)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Opcodes 0 to 28 have their own branch; any other value, negative ones included, falls to
        // the else branch and must carry a SessionEngine first and a CallbackAction third.
        when(opcode){
            0->{
                // Opcode 0 forwards the call's index and payload, together with the state, to the
                // handler; the payload must be a TaskEntry.
                val call = first as IndexedCall
                val index = call.index
                val state = third as TaskState
                (second as TaskHandler).handle(index, call.payload as TaskEntry, state)
            }
            1-> {
                val intent = second as Intent?
                val completion = third as TaskCompletionSource<Any?>
                val processor = first as IntentProcessor
                // The finally block completes the TaskCompletionSource with null even when
                // processIntent throws, so a waiter is released in both cases; the exception still
                // leaves run afterwards.
                try {
                    processor.processIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            2-> (first as BiConsumer<String?, ConsumedValue?>).accept(second as String?, third as ConsumedValue?)
            3-> {
                val notifier = first as DownloadNotifier
                synchronized(notifier.listeners) {
                    // Any registered listener makes this fail.
                    val iterator = notifier.listeners.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
            4->{
                // Opcode 4 delivers a result to the callback for the ForwardingCall taken from
                // first. If the delegate was canceled in the meantime, the callback gets onFailure
                // with an IOException("Canceled") in place of the response, which may be null.
                val call = (first as io.sentry.internal.debugmeta.c_2).b as ForwardingCall
                val canceled = call.delegate.isCanceled()
                val callback = second as CallCallback
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as Response<*>?)
                }
            }

            5-> {
                // Opcode 5 passes the stored Throwable straight to onFailure for the same kind of
                // call.
                val call = (first as io.sentry.internal.debugmeta.c_2).b as ForwardingCall
                (second as CallCallback).onFailure(call, third as Throwable)
            }
            6-> {
                val task = first as EmojiLoaderTask
                val callback = second as LoaderCallback
                val executor = third as ThreadPoolExecutor
                // Opcode 6 starts font metadata loading on the given pool. Worked case: if the
                // config lookup returns null, the RuntimeException thrown inside this try is
                // caught just below, so the callback gets onFailed with that message and the pool
                // is shut down.
                try {
                    val config = android.support.v4.media.session.b_2.g(task.context)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val loader = config.loader as FontMetadataLoader
                    synchronized(loader.lock) {
                        // The executor is set under the loader's lock before load is called, so
                        // the loader already holds it when loading begins.
                        loader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(ExecutorLoaderCallback(callback, executor))
                } catch (t: Throwable) {
                    // Any failure, including one thrown by load itself, is reported through
                    // onFailed, and then the pool is shut down.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            // Opcode 7 skips the work when the flag is already true; otherwise the supplier's
            // value completes the completer, and a Throwable from the supplier fails it instead of
            // leaving run.
            7->if (!(first as AtomicBoolean).get()) {
                try {
                    (second as ResultCompleter).complete((third as () -> Any?).invoke())
                } catch (e: Throwable) {
                    (second as ResultCompleter).fail(e)
                }
            }
            // Same logic as opcode 7; the AtomicBoolean constructor selects this opcode.
            8->if (!(first as AtomicBoolean).get()) {
                try {
                    (second as ResultCompleter).complete((third as () -> Any?).invoke())
                } catch (e: Throwable) {
                    (second as ResultCompleter).fail(e)
                }
            }
            9->{
                val counts = second as IntArray
                val client = first as FingerprintClient
                val latch = third as CountDownLatch
                // Opcode 9 installs a fresh ResultHandler over the counts array and the latch
                // before anything else, so either path below reports through it.
                client.resultHandler = ResultHandler(counts, client, latch, 9)
                // When not yet bound, the branch only requests a bind with BIND_AUTO_CREATE
                // through the client's WorkerConnection and reports no result itself.
                if (!client.bound) {
                    val context = client.context as Context
                    context.bindService(
                        Intent(
                            context,
                            FpWorkerService::class.java
                        ),
                        client.connection as WorkerConnection, Context.BIND_AUTO_CREATE
                    )
                } else {
                    val service = client.service as zone.bi.mobile.fingerprint.impl.cs.b_2?
                    if (service != null) {
                        // A RemoteException leaves result at -1, so the handler receives -1; when
                        // the service reference is null, nothing is reported.
                        var result = -1
                        try {
                            result = service.a()
                        } catch (e: RemoteException) {
                        }
                        (client.resultHandler as ResultHandler).onResult(result)
                    }
                }
            }
            10-> {
                val states = (first as StateRegistry).states
                // Opcode 10 stores a new state set under the key and only then counts the latch
                // down, so a thread waiting on the latch finds the entry already present.
                val set = StateRegistry.createStateSet()
                states.put(second as StateKey, set)
                (third as CountDownLatch).countDown()
            }
            11-> {
                val processor = first as WorkProcessor
                val holder = second as FutureHolder
                val runner = third as WorkerRunner
                // Opcode 11: reschedule starts true and keeps that value when waiting on the
                // future is interrupted or the future fails, so listeners are told to reschedule
                // in those cases.
                var reschedule = true
                try {
                    reschedule = holder.future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                // The runner is removed only if it is still the one registered for that work spec
                // id, so a different runner under the same id is left in place; logging and
                // listener calls happen under the same lock.
                synchronized(processor.lock) {
                    val workId: WorkId = com.lormero.sdk.core.q_2.r(runner.workSpec)
                    val workSpecId = workId.workSpecId
                    if (processor.findRunner(workSpecId) == runner) {
                        processor.removeRunner(workSpecId)
                    }
                    WorkLogger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    // Each listener receives the work id and the reschedule flag while
                    // processor.lock is held.
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            // Opcode 12 starts work for the token with the runtime extras on the WorkProcessor
            // reached through first.
            12-> ((first as io.sentry.internal.debugmeta.c_2).a_4 as WorkProcessor).startWork(second as WorkToken, third as RuntimeExtras)
            13-> {
                // Opcode 13 calls handleResponse and then onComplete with the values; an
                // ApiException thrown by either is reported as onComplete with null values and the
                // exception, while other exceptions leave run.
                val handler = first as WebLoginHandler
                val request = second as LoginRequest
                val values = third as Bundle?
                try {
                    handler.handleResponse(request, values)
                    handler.onComplete(request, values, null)
                } catch (e: ApiException) {
                    handler.onComplete(request, null, e)
                }
            }
            14-> {
                // Opcode 14 reports success through onSuccess; a ServiceException yields onError
                // with its error type, message and numeric code as a string, while any other
                // ApiException yields onError with only its message and nulls for type and code.
                val handler = first as NativeLoginHandler
                val request = second as LoginRequest
                val values = third as Bundle?
                try {
                    handler.handleResponse(request, values)
                    handler.onSuccess(request, values)
                } catch (e: ServiceException) {
                    val error = e.error
                    handler.onError(
                        request,
                        error.errorType,
                        error.errorMessage(),
                        error.errorCode.toString()
                    )
                } catch (e: ApiException) {
                    handler.onError(
                        request,
                        null,
                        e.message,
                        null
                    )
                }

            }
            // Opcodes 15 to 18 only cast the three arguments and forward them to library calls.
            15-> LifecycleMonitorAndroid.a(
                (first as Map.Entry<*, *>),
                (second as LifecycleMonitoringState),
                (third as String?)
            )
            16-> G0_2.a((first as G0_2), (second as PluginErrorDetails?), (third as String?))
            17-> Z_2.a((first as Z_2), (second as Context?),
                third as AppMetricaLibraryAdapterConfig?
            )
            18-> (first as p1_2).b(second as Context?, third as AppMetricaConfig?)
            19-> {
                // Opcode 19 clears a flag on the recorder, then asks PixelCopy to copy the window
                // asynchronously, with a completion listener built from the recorder and the view
                // and delivered on the recorder's handler. If the request throws, the failure is
                // logged at WARNING and a second flag on the recorder is cleared.
                val window = second as Window
                val view = third as View
                val recorder = first as io.sentry.android.replay.q_2
                try {
                    recorder.l.set(false)
                    PixelCopy.request(
                        window,
                        recorder.i,
                        io.sentry.android.core.internal.util.i_2(1, recorder, view),
                        recorder.c.b as Handler
                    )
                } catch (t: Throwable) {
                    recorder.b.getLogger().log(
                        SentryLevel.WARNING,
                        "Failed to capture replay recording",
                        t
                    )
                    recorder.n.set(false)
                }
            }

            20-> {
                // Opcode 20 runs the task and logs any Throwable at ERROR level with the task
                // name, so a failing task never propagates out of run.
                val task = first as Runnable
                val options = second as SentryOptions
                val taskName = third as String
                try {
                    task.run()
                } catch (throwable: Throwable) {
                    options.getLogger().log(
                        SentryLevel.ERROR,
                        "Failed to execute task " + taskName,
                        throwable
                    )
                }
            }
            21-> {
                // Opcode 21: when no span context is passed, one is built from the trace and span
                // ids of the context in third, with the strings "default" and "auto" set on it; in
                // both cases the context is handed to the observer with the name "trace.json".
                val observer = first as io.sentry.cache.f_2
                val spanContext = second as f2_2?
                if (spanContext == null) {
                    val traceContext = (third as Z0_2).r
                    val created = f2_2(
                        traceContext.traceId as io.sentry.protocol.s_2,
                        traceContext.spanId as h2_2,
                        "default",
                        null
                    )
                    created.i = "auto"
                    observer.d(created, "trace.json")
                } else {
                    observer.d(spanContext, "trace.json")
                }
            }

            22-> {
                // Opcode 22 finds every work spec id linked to the name in second whose state is
                // outside the excluded set, and cancels each one through the WorkRuntime in third.
                val workSpecQueries = (first as WorkDatabase).x()
                // A child span is opened only when a span is already active, so tracing happens
                // only under an existing parent.
                var span: ISpan? = null
                val parent = Sentry.getSpan()
                if (parent != null) {
                    span = parent.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
                }
                // The query has a single bind argument, the name, bound at index 1.
                val query = SqlQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                query.bindString(1, second as String)
                val database = workSpecQueries.database
                database.assertNotSuspending()
                val cursor = QueryRunner.query(database, query, false)
                val ids = try {
                    // The list is sized from the cursor count, so it does not need to grow while
                    // the rows are read.
                    val list = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    // Cleanup runs even if reading a row throws: the cursor is closed, the span
                    // (if any) is finished and the query is released, in that order.
                    cursor.close()
                    span?.finish()
                    query.release()
                }
                // Cancellation starts only after the cursor is closed, and works over the ids
                // already collected in memory.
                for (id in ids) {
                    WorkCanceller.cancelWork(third as WorkRuntime, id)
                }
            }

            23-> {
                // Opcode 23 transforms the result of source into target. A cancelled source
                // cancels target with false; an ExecutionException passes its cause, or the
                // exception itself when the cause is null; other RuntimeExceptions and Errors pass
                // as they are, and each of these returns before the function runs. Example: a
                // source that failed with an IOException wrapped in ExecutionException fails
                // target with that IOException.
                val source = first as com.google.common.util.concurrent.z_2<*>
                val target = second as com.google.common.util.concurrent.G_2<Any?>
                val function = third as com.google.common.util.concurrent.r_2<Any?, Any?>
                val result: Any?
                try {
                    result = FutureResults.getResult(source)
                } catch (e: CancellationException) {
                    target.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    target.setException(cause ?: e)
                    return
                } catch (t: RuntimeException) {
                    target.setException(t)
                    return
                } catch (t: Error) {
                    target.setException(t)
                    return
                }
                try {
                    // The function's return value is handed to setFuture, so target follows what
                    // it returns; a throw from the function fails target.
                    target.setFuture(function.apply(result))
                } catch (t: Throwable) {
                    target.setException(t)
                }
            }

            24-> {
                val future = first as com.google.common.util.concurrent.G_2<Any?>
                val command = second as PendingCommand
                val result = third as CommandResult?
                try {
                    // Opcode 24 runs the command only while the future is not cancelled, then sets
                    // the stored result; a throw from the command or from set fails the future
                    // instead.
                    if (!future.isCancelled()) {
                        command.run()
                        future.set(result)
                    }
                } catch (t: Throwable) {
                    future.setException(t)
                }
            }

            25-> {
                val controller = first as SessionController
                // Opcode 25 checks the thread, then looks for a custom command with commandCode 0
                // whose custom action equals the action string. A disconnected backend yields the
                // empty set, so nothing matches and nothing is sent.
                controller.checkThread()
                val backend = controller.backend
                val iterator = (if (!backend.isConnected()) CommandSet.EMPTY else backend.getCommandSet()).commands.iterator()
                val action = second as String?
                var match: CustomCommand? = null
                while (iterator.hasNext()) {
                    val command = iterator.next() as CustomCommand
                    if (command.commandCode == 0 && command.customAction.equals(action)) {
                        match = command
                        break
                    }
                }
                if (match != null) {
                    // The thread check and the command set are read again before sending, so the
                    // command goes out only if the match is still available at that moment.
                    controller.checkThread()
                    val available: CommandSet =
                        if (!backend.isConnected()) CommandSet.EMPTY else backend.getCommandSet()
                    if (available.commands.contains(match)) {
                        // The sent command carries the action with the extras from third and empty
                        // arguments; the result future gets a listener task with code 9 holding
                        // the future and a handler for this action.
                        val future = controller.sendCommand(
                            CustomCommand(action, third as Bundle?),
                            Bundle.EMPTY
                        )
                        val resultHandler = CommandResultHandler(action)
                        val executor = com.google.common.util.concurrent.s_2.INSTANCE
                        future.addListener(CallbackTask(
                            9,
                            future,
                            resultHandler),
                            executor)
                    }

                }
            }
            26-> {
                // Opcode 26 runs the given Runnable first and releases the controller from the
                // host registry only after it returns; if the Runnable throws, the release is
                // skipped.
                val engine = first as SessionEngine
                (second as Runnable).run()
                engine.host.registry.release(third as ConnectedController)
            }
            27-> {
                val handler = first as KeyEventHandler
                val engine = handler.engine as SessionEngine
                val controller = second as ConnectedController
                // Opcode 27: a controller the engine handles directly gets the stored key event;
                // otherwise a StubTask with code 1 is dispatched through the engine's stub for the
                // controller's identity. Either way pendingEvent is cleared afterwards, unless a
                // dispatch throws.
                if (engine.handlesDirectly(controller)) {
                    engine.dispatchKeyEvent(third as KeyEvent, false)
                } else {
                    val identity = controller.identity
                    val stub = engine.stub
                    stub.dispatch(1, StubTask(stub, 1), identity, true)
                }
                handler.pendingEvent = null
            }
            28-> {
                val service = first as MediaService
                val manager = second as NotificationControllerManager
                val controllers = manager.controllers as HashMap<Any?, Any?>
                val session = third as SessionHandle
                // Opcode 28 creates a notification controller for a session only once; a session
                // already in the map skips this block and only has its listener replaced below.
                if (!controllers.containsKey(session)) {
                    val owner = manager.service as MediaService
                    val listener = ControllerListener(owner, session)
                    val hints = Bundle()
                    // The connection hints carry this key set to true, and a copy of that bundle
                    // is what the controller receives.
                    hints.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val token = session.core.token
                    Threads.verifyState()
                    val connectionHints = Bundle(hints)
                    val mainLooper = Looper.getMainLooper()
                    val pending = PendingController(mainLooper)
                    var compatHandler: org.jsoup.parser.W_2? = null
                    // Only a legacy session token gets a compat handler; otherwise null is passed.
                    if (token.info.isLegacySession()) {
                        compatHandler = org.jsoup.parser.W_2(CompatConnector(owner), 7)
                    }
                    val controller = SessionController(owner, token, connectionHints, listener, mainLooper, pending, compatHandler)
                    Threads.postOrRun(Handler(mainLooper), ControllerTask(pending, controller, 0))
                    // The pending controller is put in the map right after the task is posted,
                    // before it completes, so a repeated call for the same session does not build
                    // a second controller.
                    controllers[session] = pending
                    // The MultiTask listener with code 12 runs on the manager's executor.
                    pending.addListener(MultiTask(manager, pending, listener, session, 12), manager.executor as MainExecutor)
                }
                // The session listener is set on every run, whether or not a controller was
                // created.
                session.core.listener = ServiceSessionListener(service)
            }
            else-> {
                val engine = first as SessionEngine
                // Actions for a released engine are dropped; otherwise the CallbackAction is
                // posted to the engine's callback handler.
                if (!engine.isReleased()) {
                    val handler = engine.callbackHandler
                    SessionCallbacks.post(handler, third as CallbackAction)
                }
            }
        }
    }
}
