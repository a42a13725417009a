// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.result.Failure
import app.result.Success
import com.nordator.app.network.data.feed.request.EventStatsRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Posts an EventStatsRequest made of an event name and a list of events to the repository's
 * questApi and reports Success(Unit) or Failure. Its constructor takes the name and list before
 * the repository, and create keeps that order when copying them into the instance that invoke
 * starts at label 0.
 */
class SendEventStatsLambda(
    @JvmField val eventName: String,
    @JvmField val events: List<*>,
    @JvmField val tourRepository: TourRepository,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SendEventStatsLambda(eventName, events, tourRepository, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SendEventStatsLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    // The request is built before questApi is read, so an Exception from either
                    // step returns Failure without changing label.
                    val request = EventStatsRequest(eventName, events)
                    val questApi = tourRepository.questApi
                    // Changed just before the call so a resume after suspension goes to branch 1
                    // and the stats are not posted twice.
                    label = 1
                    if (questApi.sendEventStats(request, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                result.getOrThrow()
            } catch (e: Exception) {
                return Failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
