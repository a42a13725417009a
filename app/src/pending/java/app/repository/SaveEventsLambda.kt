// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.db.DaoTask
import app.result.Failure
import app.result.Success
import app.ui.ViewModelFactory
import com.nordator.app.db.ApplicationDatabase_Impl
import com.nordator.app.db.data.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Stores one Event through the data DAO on the repository's database, reporting Success(Unit) once
 * the write step finishes and Failure for any Exception thrown on the way. invoke clones the
 * captured event into a new instance and starts it; the body builds a DaoTask and hands it, the
 * database and this continuation to m.h, and label 1 marks that the step was handed off.
 */
class SaveEventsLambda(
    @JvmField val tourRepository: TourRepository,
    @JvmField val event: Event,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SaveEventsLambda(tourRepository, event, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SaveEventsLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val dao = tourRepository.database.getDataDao()
                    // The single event is passed through ViewModelFactory.listOf before being
                    // given to the task.
                    val events = ViewModelFactory.listOf(event)
                    label = 1
                    val task = DaoTask(5, dao, events)
                    // The cast throws ClassCastException when the DAO's database is another
                    // implementation; being inside the try, that becomes Failure.
                    if (com.lormero.sdk.core.m.h(dao.database as ApplicationDatabase_Impl, task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                // Resuming with a failure rethrows it here, turning it into Failure.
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
