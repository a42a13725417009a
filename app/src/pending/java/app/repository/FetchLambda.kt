// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.result.Failure
import app.result.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs one fetch through the repository's api as a two-argument suspend lambda and turns the
 * outcome into Success(Unit) or Failure. invoke builds a fresh copy through create, then drives
 * invokeSuspend, whose label field records whether api.fetch has been started; a resume after
 * suspension re-enters the same instance with the call's result.
 */
class FetchLambda(
    @JvmField val authRepository: AuthRepository,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FetchLambda(authRepository, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FetchLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // A failed starting result is rethrown here, outside the try, so it reaches the
                // caller instead of becoming a Failure.
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    // Set before the call so that a resume after suspension enters branch 1
                    // instead of calling fetch again.
                    label = 1
                    if (api.fetch(this) === COROUTINE_SUSPENDED) {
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
