// SuspendLambda is internal to the Kotlin runtime, so its visibility check is suppressed here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import app.adapter.DataSource
import app.payments.EventEmitter
import config.MetricsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import metrics.MetricsSenderHolder
import network.HttpTransport
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.MetricsRequest
import ru.pellalor.platform.clickstream.clickstreamlite.internal.models.MetricsRequestSerializer
import serialization.JsonFormat
import timber.log.Timber

/**
 * One suspend lambda class serves several tasks, picked by kind. Kind 0 waits for readiness under
 * a timeout, and kinds 1 to 7 collect a flow into a collector for the screen held in op. Kind 8
 * posts a metrics request over HTTP, and any other kind binds an EventEmitter to a producer
 * channel until it closes. It takes a receiver and a continuation (arity 2) and runs as a
 * two-state machine driven by state.
 */
class SpayTaskLambda(
    @JvmField val kind: Int,
    @JvmField val op: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 before the first run and 1 once the suspending work has been started; any
     * other value makes invokeSuspend throw, as for a resume without invoke.
     */
    @JvmField
    var state = 0

    /**
     * Kind-specific input: the ReadinessSource for kind 0, the flow to collect for kinds 1 to 7,
     * and for the other kinds the MetricsRequest or ProducerScope passed to invoke.
     */
    @JvmField
    var input: Any? = null

    /**
     * Used by the flow-collecting kinds; the flow becomes input and op is the screen.
     */
    constructor(flow: Flow<*>, completion: Continuation<Any?>?, op: Any?, kind: Int) : this(kind, op, completion) {
        input = flow
    }

    /**
     * Fixes kind to 0 for the readiness wait, with the model as op.
     */
    constructor(source: ReadinessSource, model: PaymentScreenModel, completion: Continuation<Any?>?) : this(0, model, completion) {
        input = source
    }

    /**
     * Builds a fresh instance with state 0 for each run, recasting input and op for the kind. For
     * kinds 0 to 7 the receiver value is ignored and input is carried over; for kind 8 and any
     * other kind, value itself becomes input. A cast fails with ClassCastException if op does not
     * match the kind; for example, kind 3 needs a PaymentScreen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        return when (kind) {
            0 -> SpayTaskLambda(input as ReadinessSource, op as PaymentScreenModel, next)
            1 -> SpayTaskLambda(input as Flow<*>, next, op as StatusScreen, 1)
            2 -> SpayTaskLambda(input as Flow<*>, next, op as BindingScreen, 2)
            3 -> SpayTaskLambda(input as Flow<*>, next, op as PaymentScreen, 3)
            4 -> SpayTaskLambda(input as StateFlow<*>, next, op as BnplPartsScreen, 4)
            5 -> SpayTaskLambda(input as Flow<*>, next, op as CardsScreen, 5)
            6 -> SpayTaskLambda(input as Flow<*>, next, op as BonusesScreen, 6)
            7 -> SpayTaskLambda(input as Flow<*>, next, op as OrderScreen, 7)
            8 -> SpayTaskLambda(8, op as MetricsSenderHolder, next).also { it.input = value }
            else -> SpayTaskLambda(9, op as EventEmitter, next).also { it.input = value }
        } as Continuation<Unit>
    }

    /**
     * Entry point for the two-argument call. It casts p1 by kind (MetricsRequest for 8,
     * ProducerScope for 9, CoroutineScope otherwise), creates a new instance and starts it with a
     * successful Unit result, so state 0 runs first.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        8 -> (create(p1 as MetricsRequest, p2 as Continuation<*>) as SpayTaskLambda).invokeSuspend(Result.success(Unit))
        9 -> (create(p1 as ProducerScope<*>, p2 as Continuation<*>) as SpayTaskLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as SpayTaskLambda).invokeSuspend(Result.success(Unit))
    }

    // Starts a suspending call with this lambda as its continuation; returns COROUTINE_SUSPENDED when it suspends.
    private fun callSuspending(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Runs one step of the machine for this kind. On the first call it starts the suspending work
     * and returns COROUTINE_SUSPENDED if that work suspends. When resumed with state 1 it unwraps
     * the result, rethrowing any failure, and then finishes the same way as a direct completion.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val x = op
        when (kind) {
            0 -> {
                val outcome: Any?
                when (state) {
                    0 -> {
                        // The first entry must carry success; a failure here is rethrown before
                        // any work starts.
                        resumeResult.getOrThrow()
                        state = 1
                        // MultiStepSuspendLambda kind 4 is built on the readiness source;
                        // withTimeoutOrNull gives it 20000 ms (20 seconds) and yields null instead
                        // of throwing when that time runs out.
                        val timedAction = MultiStepSuspendLambda(4, input as ReadinessSource, null)
                        outcome = callSuspending {
                            withTimeoutOrNull(20000L, timedAction as suspend CoroutineScope.() -> Unit)
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after suspending, the value is what withTimeoutOrNull produced: Unit
                    // on success or null on timeout.
                    1 -> outcome = resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var result: Unit? = null
                // A non-null outcome means the wait finished in time, so ReadyAction is dispatched
                // to the model's store; the cast to StoreImpl fails if the store is another type.
                if ((outcome as Unit?) != null) {
                    val payload = x as PaymentScreenModel
                    val m = payload.store
                    val intent = ReadyAction
                    (m as StoreImpl).dispatch(intent)
                    result = Unit
                }
                // A null outcome, meaning the 20-second timeout expired, ends the coroutine with
                // ReadinessTimeoutError.
                if (result == null) throw ReadinessTimeoutError
                return Unit
            }
            // Kinds 1 to 7 share one pattern: they collect the flow with a screen-specific
            // collector and stay suspended until the flow completes, so the coroutine lives as
            // long as the flow. Cancelling the calling scope stops collection.
            1 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        val collector = TextStatusCollector(op as StatusScreen, 1)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        val collector = BindingCollector(op as BindingScreen, 1)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        // EventCollector is reused by kinds 3, 5, 6 and 7; only the screen and the
                        // number passed with it differ.
                        val collector = EventCollector(op as PaymentScreen, 9)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        // Collecting a StateFlow never completes normally, so this branch ends
                        // only when the coroutine is cancelled or the collector throws.
                        val pipeline = input as StateFlow<*>
                        val collector = BnplPartsOrderCollector(op as BnplPartsScreen, 2)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        val collector = EventCollector(op as CardsScreen, 6)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        val collector = EventCollector(op as BonusesScreen, 5)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val pipeline = input as Flow<*>
                        val collector = EventCollector(op as OrderScreen, 7)
                        if (callSuspending { pipeline.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Kind 8 sends one metrics event: it serialises the MetricsRequest to JSON and POSTs
            // it, with content type application/json, to the URL in the sender's MetricsConfig.
            8 -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        val event = input as MetricsRequest
                        val sender = (op as MetricsSenderHolder).sender as MetricsSender
                        state = 1
                        val json = JsonFormat.Default.encodeToString(MetricsRequestSerializer, event)
                        val transport = sender.transport as HttpTransport
                        val endpoint = (sender.config as MetricsConfig).url
                        val body = json.toRequestBody("application/json".toMediaType())
                        val httpReq = Request.Builder().url(endpoint).post(body).build()
                        var httpCode = -1
                        try {
                            val client = (transport.clientHolder as HttpClientHolder).okHttpClient
                            // execute() blocks the current thread until the response arrives; use
                            // closes the response after its status code is read.
                            httpCode = client.newCall(httpReq).execute().use { it.code }
                        } catch (e: Exception) {
                            Timber.a.k("METRIC SENT EXCEPTION")
                            Timber.a.c(e)
                        }
                        val result = Unit
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (state) {
                    0 -> {
                        resumeResult.getOrThrow()
                        state = 1
                        val producerScope = input as ProducerScope<*>
                        val sendData = DataSource(producerScope)
                        op as EventEmitter
                        // The listener is assigned before awaitClose so that it is in place for
                        // the whole time the channel stays open.
                        op.listener = sendData
                        // awaitClose suspends until the channel is closed or the producer is
                        // cancelled, then runs closeCallback, which clears the listener so the
                        // emitter no longer refers to the closed scope.
                        val closeCallback: () -> Unit = { op.listener = null }
                        if (callSuspending { producerScope.awaitClose(closeCallback) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> resumeResult.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
