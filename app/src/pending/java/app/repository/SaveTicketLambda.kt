// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.db.DaoTask
import app.result.Failure
import app.result.Success
import com.nordator.app.db.ApplicationDatabase_Impl
import com.nordator.app.db.data.Ticket
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Writes one Ticket through the temp feedback DAO and reports Success(Unit) or Failure. create
 * copies the ticket into a new instance for each invoke; invokeSuspend wraps the DAO and ticket in
 * a DaoTask, passes it with the database and this continuation to m.h, and if that call suspends,
 * the later resume enters label 1 to check the outcome.
 */
class SaveTicketLambda(
    @JvmField val tourRepository: TourRepository,
    @JvmField val ticket: Ticket,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SaveTicketLambda(tourRepository, ticket, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SaveTicketLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val dao = tourRepository.database.getTempFeedbackDao()
                    // Set before building the task and making the call, so any resume sees the
                    // step as started and does not hand the ticket over again.
                    label = 1
                    val task = DaoTask(26, dao, ticket)
                    if (com.lormero.sdk.core.m.h(dao.database as ApplicationDatabase_Impl, task, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                // Any Exception in the resumed result is caught and returned as Failure; the value
                // itself is ignored.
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
